/*
 * Connects pull gestures on WinningMoreActivity's scroll view to its presenter. Pull-down and
 * retry reload the first page for the current award and category, and pull-up requests the next
 * page from the activity's lastCursor and pageIndex. The empty-state action does nothing.
 */
package com.lanrator.star.activities;

import com.lanrator.star.widget.StatePullToRefreshScrollView;

class WinningMoreScrollListener implements StatePullToRefreshScrollView.ScrollRefreshListener {

    final WinningMoreActivity outerActivity;

    WinningMoreScrollListener(WinningMoreActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void onPullDown() {
        outerActivity.presenter.loadWinningMore(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onPullUp() {
        outerActivity.presenter.loadWinningMorePage(outerActivity.awardId, outerActivity.categoryId, outerActivity.lastCursor, outerActivity.pageIndex);
    }

    @Override
    public void onRetry() {
        outerActivity.presenter.loadWinningMore(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onEmptyAction() {

    }
}
