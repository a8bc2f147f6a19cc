/*
 * Connects the search list's pull-to-refresh events to SearchInputActivity's presenter. Refresh
 * and retry run the search again from the first page and show the loading state. Load more asks
 * for page activity.page after activity.lastVideoId. Each uses the raw text of the search box,
 * without the processing the search button applies.
 */
package com.lanrator.star.activities;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.widget.StatePullToRefresh;

class SearchRefreshListener implements StatePullToRefresh.RefreshListener {

    final SearchInputActivity activity;
    SearchRefreshListener(SearchInputActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.presenter.searchVideos(activity.searchText.getText().toString());
        activity.refreshLayout.showLoadingState();
    }

    @Override
    public void onLoadMore()
    {
        activity.presenter.searchVideoPage(activity.lastVideoId, activity.page,activity.searchText.getText().toString());
    }

    @Override
    public void onRetry()
    {
        activity.presenter.searchVideos(activity.searchText.getText().toString());
        activity.refreshLayout.showLoadingState();
    }

    @Override
    public void onEmptyAction()
    {
    }
}
