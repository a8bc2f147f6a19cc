/*
 * Refresh callbacks for WinningActivity's list. Refresh and retry copy the selected tab's category
 * id into the activity and ask the presenter to reload that award's winners. Load-more makes no
 * request and only returns the layout to its loading state. The empty action does nothing.
 */
package com.lanrator.star.activities;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.widget.StatePullToRefresh;

class WinningRefreshListener implements StatePullToRefresh.RefreshListener {

    final WinningActivity outerActivity;

    WinningRefreshListener(WinningActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh reloads the selected tab's category; selectedIndex must be a valid index into
        // awardCategories.
        outerActivity.categoryId = outerActivity.awardCategories.get(outerActivity.selectedIndex).getAward_cateid();
        outerActivity.presenter.loadWinning(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onLoadMore() {
        outerActivity.refreshLayout.resumeLoading();
    }

    @Override
    public void onRetry() {
        // Does the same reload as onRefresh, so selectedIndex must again be a valid index into
        // awardCategories.
        outerActivity.categoryId = outerActivity.awardCategories.get(outerActivity.selectedIndex).getAward_cateid();
        outerActivity.presenter.loadWinning(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onEmptyAction() {

    }
}
