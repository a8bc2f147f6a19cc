/*
 * Shows the list of awards in a pull-to-refresh list fed by an AwardListPresenter through the
 * ModelView callbacks, and opens WinningActivity for a tapped award. onCreateView creates the
 * presenter and view once and initViews requests the first page. onModelReceived replaces the rows
 * or falls back to showEmpty when the page is missing or empty, while onModelLoaded appends later
 * pages; both finish in bindResult, and both error callbacks end in onLoadError.
 */
package com.lanrator.star.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrator.star.R;
import com.lanrator.star.activities.WinningActivity;
import com.lanrator.star.adapter.AwardListAdapter;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.AwardList;
import com.lanrator.star.presenter.AwardListPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefresh;

import java.util.List;

public class PraiseFragment extends Fragment implements AdapterView.OnItemClickListener, ModelView<AwardList> {
    private View rootView;
    StatePullToRefresh refreshLayout;
    ListView listView;
    List<AwardList.AwardsEntity> awards;
    AwardListAdapter praiseAdapter;
    AwardListPresenter presenter;
    /**
     * Set from the last reply's is_end and passed straight to setNoMoreData.
     */
    boolean hasMore;
    int lastCursor = -1;
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            // The presenter must exist before initViews, because initViews calls loadFirstPage on
            // it.
            presenter = new AwardListPresenter(this, getActivity());
            rootView = inflater.inflate(R.layout.fragment_praise, null);
            initViews();
        }
        // The cached view may still be attached from an earlier onCreateView; a view can have only
        // one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        refreshLayout = (StatePullToRefresh) rootView.findViewById(R.id.mStatePullToRefresh);
        listView = refreshLayout.getRefreshableView();
        refreshLayout.setStatePullToRefreshListener(new PraiseRefreshListener(this));
        presenter.loadFirstPage();
        refreshLayout.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public void onModelLoaded(AwardList model) {
        // Counts pages after the first: page 2 becomes 3 after the second page arrives.
        page++;
        praiseAdapter.addAll(model.getAwards());
        bindResult(model);
    }

    @Override
    public void onRequestError(ApiResponse response, int requestCode) {
        onLoadError(requestCode);
    }

    @Override
    public void showEmpty() {
        MyLog.e("getEmptyData");
        if (praiseAdapter != null) {
            praiseAdapter.clear();
        }
        refreshLayout.showEmptyWithMessage("暂无获奖作品", 0);
        refreshLayout.resumeLoading();
    }

    @Override
    public void onModelReceived(AwardList model) {
        MyLog.e("getInitDataSuccess");
        // A missing or empty first page goes through showEmpty, which clears the rows and shows
        // the "no awards" message.
        if (model != null && model.getAwards().size() != 0) {
            // The first page was just received, so the next load asks for page 2.
            page = 2;
            awards = model.getAwards();
            // A refresh reuses the existing adapter and swaps its rows through setItems instead of
            // creating a new adapter.
            if (praiseAdapter == null) {
                praiseAdapter = new AwardListAdapter(getActivity(), awards);
                listView.setAdapter(praiseAdapter);
            } else praiseAdapter.setItems(awards);
            bindResult(model);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onRequestFailed(ApiResponse response, int statusCode) {
        onLoadError(statusCode);
    }

    private void onLoadError(int responseCode) {
        MyLog.e("doForfailure");
        refreshLayout.resumeLoading();
        // Failing during the initial load swaps the page for the network error view; later
        // failures keep the rows and show a toast.
        if (refreshLayout.getLoadingState() == StatePullToRefresh.LoadingState.LoadingStateInit) {
            refreshLayout.showNetError();
        } else ToastUtils.showToast(getActivity(), getString(R.string.net_error));
    }

    private void bindResult(AwardList result) {
        MyLog.e("doForsuccess");
        // An is_end of 0 passes false to setNoMoreData and any other value passes true, so for
        // replies of 0 or 1 this matches CollectFragment's check on 1.
        if (result.getIs_end() == 0) {
            hasMore = false;
        } else hasMore = true;
        refreshLayout.setNoMoreData(hasMore);
        lastCursor = result.getLast_curror();
        refreshLayout.showContentState();
        refreshLayout.resumeLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AwardList.AwardsEntity awardsEntity = (AwardList.AwardsEntity) parent.getAdapter().getItem(position);
        // The award id arrives as a string and is parsed to int here; a non-numeric id throws
        // NumberFormatException before the activity starts.
        int jd_award_id = Integer.parseInt(awardsEntity.getAward_id());
        String name = awardsEntity.getAward_name();
        Intent intent = new Intent(getActivity(), WinningActivity.class);
        intent.putExtra("award_name", awardsEntity.getAward_name());
        intent.putExtra("jd_award_id", jd_award_id);
        startActivity(intent);
    }
}
