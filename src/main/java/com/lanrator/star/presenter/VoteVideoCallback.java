/*
 * Parses the video/vote response into a Vote and passes it to onVoteResult on
 * VideoActionPresenter's view. Failures go to onVoteError with the original code.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.Vote;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class VoteVideoCallback extends ResultListener {

    final VideoActionPresenter presenter;

    VoteVideoCallback(VideoActionPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        // The superclass handler always runs first.
        super.onData(data);
        Vote vote = new Gson().fromJson(data, Vote.class);
        presenter.view.onVoteResult(vote);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onVoteError(response, errorCode);
    }
}
