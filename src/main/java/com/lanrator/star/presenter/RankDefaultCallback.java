/*
 * Parses the response to a video/rank request sent with no parameters into a Rank and passes it to
 * the ModelCallback view. Errors go to onRequestFailed with the original code.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.Rank;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class RankDefaultCallback extends ResultListener {

    final RankPresenter presenter;

    RankDefaultCallback(RankPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        // The superclass handler always runs first.
        super.onData(data);
        Rank rank = new Gson().fromJson(data, Rank.class);
        presenter.view.onModelReceived(rank);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestFailed(response, errorCode);
    }
}
