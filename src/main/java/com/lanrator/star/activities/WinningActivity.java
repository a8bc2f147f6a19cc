/*
 * Shows the winners of one award, split by award category. The award id and name come from the
 * intent; the id is also saved with AppPrefs.setWinningId, which WinningMoreActivity reads back.
 * Categories come from cached base data. The first category is loaded at once through
 * AwardWinningPresenter, and its answer fills the list via onModelReceived or shows the network
 * error via onRequestFailed. Without cached base data the screen shows the empty message and hides
 * the category bar.
 */
package com.lanrator.star.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.adapter.AwardNavigationAdapter;
import com.lanrator.star.adapter.AwardWinningAdapter;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.Awardwinning;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.presenter.AwardWinningPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.widget.StatePullToRefresh;

import java.util.List;

/**
 * 获取奖品基本信息
 */
public class WinningActivity extends BaseFragmentActivity implements ModelView<Awardwinning>{
    private RecyclerView recyclerView;
    private TextView titleView;
    private Button backButton;
    private String awardName;
    private ListView listView;
    private AwardNavigationAdapter categoryAdapter;
    int awardId,categoryId;
    StatePullToRefresh refreshLayout;
    List<BaseData.AwardCategorysEntity> awardCategories;
    AwardWinningPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_winning);
        presenter =new AwardWinningPresenter(this,this);
        initViews();
    }



    private void initViews(){
        // Defaults to 0 when the extra is absent.
        awardId=getIntent().getIntExtra("jd_award_id",0);
        AppPrefs.setWinningId(this,awardId);
        awardName=getIntent().getStringExtra("award_name");
        titleView= (TextView) findViewById(R.id.tv_title);
        titleView.setText(awardName);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout= (StatePullToRefresh) findViewById(R.id.mStatePullToRefresh);
        backButton= (Button) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new WinningCloseClickListener(this));
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Base data is cached by the splash screen after base/data succeeds. Without it there are
        // no categories to choose from.
        if (AppPrefs.getBaseData(this)!=null){
            awardCategories=AppPrefs.getBaseData(this).getAward_categorys();
            MyLog.e("awardCategorysEntities",""+awardCategories.size());
            // The first category is the one loaded on opening.
            categoryId=awardCategories.get(0).getAward_cateid();
            recyclerView.setVisibility(View.VISIBLE);
            // Category entries scroll sideways in the RecyclerView, using the horizontal layout
            // manager set above.
            categoryAdapter =new WinningListAdapter(this,this,awardCategories);
            recyclerView.setAdapter(categoryAdapter);
            // listView and the refresh listener are set only in this branch, and onModelReceived
            // uses listView.
            listView = refreshLayout.getRefreshableView();
            refreshLayout.setStatePullToRefreshListener(new WinningRefreshListener(this));
            refreshLayout.showLoadingState();
            presenter.loadWinning(awardId,categoryId);
        }else {
            refreshLayout.showEmptyWithMessage(getString(R.string.empty_winning),0);
            recyclerView.setVisibility(View.GONE);
        }

    }

    int selectedIndex =0;
    private AwardWinningAdapter adapter;

    /**
     * Only first-page answers and failures are acted on; onModelLoaded, onRequestError and
     * showEmpty do nothing here.
     */
    @Override
    public void onModelLoaded(Awardwinning awardwinning) {

    }

    @Override
    public void onRequestError(ApiResponse errorResponse, int errorCode) {

    }

    @Override
    public void showEmpty() {

    }

    private List<Awardwinning.AwardSubcategorysEntity> subcategories;

    @Override
    public void onModelReceived(Awardwinning awardwinning) {
        // A null answer or one with no subcategories shows the empty message instead of the list.
        if (awardwinning==null||awardwinning.getAward_subcategorys().size()==0){
            refreshLayout.showEmptyWithMessage(getString(R.string.empty_winning),0);
        }else {
            subcategories=awardwinning.getAward_subcategorys();
            // The adapter is made once and refilled on later answers, so one instance serves every
            // category.
            if (adapter==null){
                adapter=new AwardWinningAdapter(this,subcategories);
            }else {
                adapter.clear();
                adapter.setItems(subcategories);
            }
            // Set again each time, also when the adapter is reused.
            listView.setAdapter(adapter);
            finishRefresh(awardwinning);

        }



    }

    private void finishRefresh(Awardwinning awardwinning) {
        refreshLayout.showContentState();
        refreshLayout.resumeLoading();
    }
    @Override
    public void onRequestFailed(ApiResponse errorResponse, int errorCode) {
        // Any failed request swaps the content for the network-error view and releases the loading
        // state.
        refreshLayout.showNetError();
        refreshLayout.resumeLoading();
    }
}
