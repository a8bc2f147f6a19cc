/*
 * Routes the comment list's pull-to-refresh events to the activity's list controller, with the
 * video id taken from ApiConfig.videoId. Load more asks for the next page after the activity's
 * lastCommentId, at its current page number.
 */
package com.lanrator.star.activities;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.widget.StatePullToRefresh;

class CommentListRefreshListener implements StatePullToRefresh.RefreshListener {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-to-refresh and retry both reload from the start. ApiConfig.videoId is what gets
        // sent.
        activity.listController.loadComments(ApiConfig.videoId);
    }

    @Override
    public void onLoadMore()
    {
        activity.listController.loadCommentPage(activity.lastCommentId, activity.page,
                                 ApiConfig.videoId);
    }

    @Override
    public void onRetry()
    {
        activity.listController.loadComments(ApiConfig.videoId);
    }

    /**
     * The empty-state action does nothing here.
     */
    @Override
    public void onEmptyAction()
    {
    }
}
