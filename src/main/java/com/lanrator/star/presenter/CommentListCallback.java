/*
 * Turns the video/commentlist response for one page into view calls. The parsed Comments go to
 * showEmpty, onModelReceived or onModelLoaded, and a failure goes to onRequestFailed or
 * onRequestError, depending on the page.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.Comments;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class CommentListCallback extends ResultListener {

    final CommentListPresenter presenter;

    final int page;

    CommentListCallback(CommentListPresenter presenter, Context context, int page) {
        super(context);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        Comments comments = new Gson().fromJson(data, Comments.class);
        // A null comment list counts as empty on any page, which also keeps size() from being
        // called on null. For example, page 3 with no list shows the empty state, while page 3
        // with an empty list goes to onModelLoaded.
        if (comments.getCommentList() == null || (page < 2 && comments.getCommentList().size() == 0)) {
            presenter.view.showEmpty();
        } else {
            if (page >= 2) {
                presenter.view.onModelLoaded(comments);
            } else {
                presenter.view.onModelReceived(comments);
            }
        }
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        // Both branches pass -1 in place of the received error code.
        if (page <= 1) {
            presenter.view.onRequestFailed(response, -1);
        } else {
            presenter.view.onRequestError(response, -1);
        }
    }
}
