/*
 * Shows the user's collected items in a pull-to-refresh list fed by a CollectPresenter, which
 * calls back through the ModelView methods. onCreateView builds the view and presenter once, then
 * initViews shows the loading state and asks for the first page. onModelReceived builds a new
 * adapter from that page and sets page to 2, while onModelLoaded appends a later page and
 * increments page. Both paths end in bindResult, which sets the no-more-data flag and the cursor
 * and returns the widget to content state; either error callback goes to onLoadError.
 */
package com.lanrator.star.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrator.star.R;
import com.lanrator.star.adapter.CollectionAdapter;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.CollectWrap;
import com.lanrator.star.presenter.CollectPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefresh;

import java.util.List;

public class CollectFragment extends Fragment implements ModelView<CollectWrap> {
    private View rootView;
    StatePullToRefresh refreshLayout;
    ListView listView;
    List<CollectWrap.CollectsEntity> collects;
    CollectionAdapter collectAdapter;
    CollectPresenter collectPresenter;

    /**
     * -1 until the first reply arrives; afterwards it holds the cursor parsed from the latest
     * page.
     */
    int lastCursor = -1;
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view and presenter are kept across view recreation, so the loaded rows
        // survive and the first page is requested only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mycollection, null);
            collectPresenter = new CollectPresenter(this, getActivity());
            initViews();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * init views
     */
    public void initViews() {
        refreshLayout = (StatePullToRefresh) rootView.findViewById(R.id.mStatePullToRefresh);
        listView = refreshLayout.getRefreshableView();
        refreshLayout.showLoadingState();
        collectPresenter.loadFirstPage();
        refreshLayout.setStatePullToRefreshListener(new CollectRefreshListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    private void bindResult(CollectWrap result) {
        // An is_end of 1 marks the last page and passes true to setNoMoreData; any other value
        // passes false.
        if (result.getIs_end() == 1) {
            refreshLayout.setNoMoreData(true);
        } else refreshLayout.setNoMoreData(false);
        // The cursor arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        lastCursor = Integer.parseInt(result.getLast_curror());
        refreshLayout.showContentState();
        refreshLayout.resumeLoading();
    }

    private void onLoadError(int responseCode) {
        refreshLayout.resumeLoading();
        // A failure while still in the initial loading state replaces the whole page with the
        // network error view; a failure after content exists keeps the rows and only shows a
        // toast.
        if (refreshLayout.getLoadingState() == StatePullToRefresh.LoadingState.LoadingStateInit) {
            refreshLayout.showNetError();
        } else ToastUtils.showToast(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void onModelLoaded(CollectWrap model) {
        page++;
        collectAdapter.addAll(model.getCollects());
        bindResult(model);
    }

    @Override
    public void onRequestError(ApiResponse response, int requestCode) {
        onLoadError(requestCode);
    }

    /**
     * This clears the rows and shows the empty message with the "no collections" text.
     */
    @Override
    public void showEmpty() {
        if (collectAdapter != null) {
            collectAdapter.clear();
        }
        refreshLayout.showEmptyWithMessage(getString(R.string.no_collect), 0);
        refreshLayout.resumeLoading();
    }

    @Override
    public void onModelReceived(CollectWrap model) {
        if (model != null) {
            // The first page was just received, so the next load asks for page 2.
            page = 2;
            collects = model.getCollects();
            collectAdapter = new CollectionAdapter(getActivity(), collects);
            listView.setAdapter(collectAdapter);
            bindResult(model);
        }
    }

    @Override
    public void onRequestFailed(ApiResponse response, int statusCode) {
        onLoadError(statusCode);
    }
}
