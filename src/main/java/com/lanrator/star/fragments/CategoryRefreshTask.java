/*
 * Restarts MainFragment's scroll refresh view and sets its pull mode: endFlag 1 allows only
 * pulling from the start, so no further pages can be pulled, and any other value allows both.
 */
package com.lanrator.star.fragments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategoryRefreshTask implements Runnable {
    final MainFragment fragment;

    CategoryRefreshTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollRefresh.resetAndRefresh();
        if (fragment.endFlag == 1)
            fragment.scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        else
            fragment.scrollRefresh.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
