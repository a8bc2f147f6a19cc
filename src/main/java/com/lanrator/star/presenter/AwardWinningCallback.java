/*
 * Parses the award winning response into an Awardwinning model and hands it to the presenter's
 * view. On error it passes the response and the original error code on to onRequestFailed.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.Awardwinning;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class AwardWinningCallback extends ResultListener {

    final AwardWinningPresenter presenter;

    AwardWinningCallback(AwardWinningPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        // The superclass handler runs first on every response, before the view is told.
        super.onData(data);
        Awardwinning awardwinning = new Gson().fromJson(data, Awardwinning.class);
        presenter.view.onModelReceived(awardwinning);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestFailed(response, errorCode);
    }
}
