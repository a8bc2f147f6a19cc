/*
 * Shows the award videos of one category in a grid inside a pull-to-refresh scroll view. The award
 * id is read from AppPrefs, where WinningActivity saved it; the category id and title come from
 * the intent. WinningMorePresenter answers the first load through onModelReceived, which replaces
 * the grid's adapter, and later pages through onModelLoaded, which appends to it. Both keep
 * lastCursor, isEnd and pageIndex for the next request. Every outcome ends by posting
 * WinningMoreRefreshTask half a second later.
 */
package com.lanrator.star.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.adapter.AwardVideoAdapter;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.WinningMore;
import com.lanrator.star.presenter.WinningMorePresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefreshScrollView;
import com.lanrator.star.widget.UnGridView;

import java.util.List;

/**
 * 获取奖品详情信息
 */
public class WinningMoreActivity extends BaseFragmentActivity implements View.OnClickListener,ModelView<WinningMore> {
    private Button backButton;
    private TextView titleView;
    private String categoryName;
    UnGridView gridView;
    View headerView;
    AwardVideoAdapter adapter;
    /**
     * lastCursor and isEnd are copied from each response, and showEmpty also forces isEnd to 1.
     */
    int lastCursor,isEnd,categoryId,awardId;
    StatePullToRefreshScrollView refreshLayout;
    List<WinningMore.AwardVideosEntity> videos;
    WinningMorePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_more);
        presenter=new WinningMorePresenter(this,this);
        initViews();
    }



    private void initViews(){
        awardId= AppPrefs.getWinningId(this);
        categoryName=getIntent().getStringExtra("category_name");
        // Defaults to 0 when the extra is missing.
        categoryId=getIntent().getIntExtra("jd_award_video_category_id",0);
        titleView= (TextView) findViewById(R.id.tv_winning_title);
        backButton= (Button) findViewById(R.id.btn_retruen);
        refreshLayout= (StatePullToRefreshScrollView) findViewById(R.id.srcollview);
        titleView.setText(categoryName);
        // The grid lives in a separately inflated view added to the scroll view.
        headerView= LayoutInflater.from(this).inflate(R.layout.winning_more_add_view,null);
        gridView= (UnGridView) headerView.findViewById(R.id.gridview_more);
        refreshLayout.addView(headerView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A fifth of the screen height is passed to the scroll view: 384 px on a display 1920 px
        // tall.
        int contentHeight = dm.heightPixels/5;
        MyLog.e("height"+contentHeight);
        refreshLayout.setContentHeightMinusMargin(this,contentHeight);
        backButton.setOnClickListener(this);
        refreshLayout.showLoading();
        gridView.setOnItemClickListener(new WinningMoreItemClickListener(this));
        refreshLayout.setStatePullToRefreshListener(new WinningMoreScrollListener(this));
        // Loading starts here, with the loading view already shown.
        presenter.loadWinningMore(awardId,categoryId);


    }

    /**
     * Starts at 1. onModelReceived sets it to 2, and each further page adds 1.
     */
    int pageIndex=1;



    @Override
    public void onClick(View v) {
        if (v==backButton){
            finish();
        }
    }

    @Override
    public void onModelLoaded(WinningMore winningMore) {
        pageIndex+=1;
        lastCursor=winningMore.getLast_curror();
        isEnd=winningMore.is_end();
        // adapter is created only in onModelReceived, so more results need a successful first load.
        adapter.addVideos(winningMore.getAward_videos());
        finishRefreshDelayed();
    }

    @Override
    public void onRequestError(ApiResponse errorResponse, int errorCode) {
        // errorCode -1 is the only case that shows a toast. Any other error is silent apart from
        // ending the refresh.
        if (errorCode==-1){
            ToastUtils.showToast(this,getString(R.string.net_error));
        }
        finishRefreshDelayed();
    }

    @Override
    public void showEmpty() {
        // isEnd=1 stops further paging.
        refreshLayout.showEmpty("暂无获奖作品");
        isEnd=1;
        finishRefreshDelayed();

    }

    @Override
    public void onModelReceived(WinningMore winningMore) {
        // A null answer or an empty video list shows the empty view.
        if (winningMore==null||winningMore.getAward_videos().size()==0){
            showEmpty();
        }else {
            lastCursor=winningMore.getLast_curror();
            isEnd=winningMore.is_end();
            pageIndex=2;
            videos=winningMore.getAward_videos();
            // A first page (the first load or a pull-down) replaces the grid's videos.
            adapter=new AwardVideoAdapter(videos,this);
            gridView.setAdapter(adapter);
            refreshLayout.showContent();
            finishRefreshDelayed();

        }

    }

    @Override
    public void onRequestFailed(ApiResponse errorResponse, int errorCode) {
        // The same rule as onRequestError: only errorCode -1 shows the network toast.
        if (errorCode==-1){
            ToastUtils.showToast(this,getString(R.string.net_error));
        }
        finishRefreshDelayed();
    }
    public void finishRefreshDelayed() {
        // Posted to the main looper, so the task runs on the UI thread 500 ms later, whichever
        // thread delivered the callback.
        new Handler(Looper.getMainLooper()).postDelayed(
                new WinningMoreRefreshTask(this), 500);
    }
}
