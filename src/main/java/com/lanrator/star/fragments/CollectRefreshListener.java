/*
 * Routes CollectFragment's list refresh events to its presenter: pull and retry both reload the
 * first page, load-more asks for more with the fragment's current lastCursor and page, and the
 * empty action does nothing.
 */
package com.lanrator.star.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.widget.StatePullToRefresh;

class CollectRefreshListener implements StatePullToRefresh.RefreshListener {
    final CollectFragment fragment;

    CollectRefreshListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.collectPresenter.loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        fragment.collectPresenter.loadCollects(fragment.lastCursor, fragment.page);
    }

    @Override
    public void onRetry() {
        fragment.collectPresenter.loadFirstPage();
    }

    @Override
    public void onEmptyAction() {
    }
}
