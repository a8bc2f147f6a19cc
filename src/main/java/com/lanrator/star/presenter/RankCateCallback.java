/*
 * Parses a video/rank response requested for one category into a Rank and passes it to the
 * ModelCallback view. Errors go to onRequestFailed with the original code.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.Rank;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class RankCateCallback extends ResultListener {

    final RankPresenter presenter;

    RankCateCallback(RankPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        // The superclass handler always runs before the view is told.
        super.onData(data);
        Rank rankVideo = new Gson().fromJson(data, Rank.class);
        presenter.view.onModelReceived(rankVideo);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestFailed(response, errorCode);
    }
}
