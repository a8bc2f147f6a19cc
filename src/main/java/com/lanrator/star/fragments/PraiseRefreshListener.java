/*
 * Connects PraiseFragment's refresh widget to its presenter. The presenter, page and lastCursor
 * are read from the fragment at each call, so values set there after construction take effect.
 */
package com.lanrator.star.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.widget.StatePullToRefresh;

/**
 * Pull-to-refresh and retry reload the first page through the fragment's presenter. Load-more
 * continues from page and lastCursor.
 */
class PraiseRefreshListener implements StatePullToRefresh.RefreshListener {
    final PraiseFragment fragment;

    PraiseRefreshListener(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void onLoadMore() {
        // Neither page nor lastCursor is changed here, so any advance between loads happens
        // outside this listener.
        fragment.presenter.loadAwardList(fragment.lastCursor, fragment.page);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.presenter.loadFirstPage();
    }

    @Override
    public void onRetry() {
        fragment.presenter.loadFirstPage();
    }
}
