package com.lanrator.star.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.widget.StatePullToRefresh;

/**
 * Pull-to-refresh goes through refreshLoader, while retry reloads the first page through
 * praisePresenter. Load-more continues from page and lastCursor.
 */
class PraiseRefreshListener implements StatePullToRefresh.RefreshListener {
    final PraiseFragment fragment;

    PraiseRefreshListener(PraiseFragment praisefragment) {
        this.fragment = praisefragment;
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void onLoadMore() {
        fragment.praisePresenter.loadNextPage(fragment.page, fragment.lastCursor);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.refreshLoader.refresh();
    }

    @Override
    public void onRetry() {
        fragment.praisePresenter.loadFirstPage();
    }
}
