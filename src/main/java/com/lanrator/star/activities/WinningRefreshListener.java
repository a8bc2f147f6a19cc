package com.lanrator.star.activities;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.widget.StatePullToRefresh;

class WinningRefreshListener implements StatePullToRefresh.RefreshListener {

    final WinningActivity outerActivity;

    WinningRefreshListener(WinningActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh reloads the selected tab's category; pageIndex must be a valid index into
        // awardCategories.
        outerActivity.categoryId = ((BaseData.AwardCategorysEntity) outerActivity.awardCategories.get(outerActivity.pageIndex)).getAward_cateid();
        outerActivity.presenter.loadWinning(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onLoadMore() {
        // This list has no paging; load-more only calls resumeLoading and fetches nothing.
        outerActivity.refreshLayout.resumeLoading();
    }

    @Override
    public void onRetry() {
        // Retry runs the same reload as a pull-to-refresh.
        outerActivity.categoryId = ((BaseData.AwardCategorysEntity) outerActivity.awardCategories.get(outerActivity.pageIndex)).getAward_cateid();
        outerActivity.presenter.loadWinning(outerActivity.awardId, outerActivity.categoryId);
    }

    @Override
    public void onEmptyAction() {

    }
}
