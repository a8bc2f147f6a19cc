package com.lanrator.star.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategoryRefreshTask implements Runnable {
    final MainFragment fragment;

    CategoryRefreshTask(MainFragment mainfragment) {
        this.fragment = mainfragment;
    }

    @Override
    public void run() {
        fragment.refreshScrollView.resetAndRefresh();
        // With a single page only pull-down is allowed. Otherwise both directions are enabled so
        // pull-up can load more.
        if (fragment.pageCount == 1)
            fragment.refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        else
            fragment.refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
