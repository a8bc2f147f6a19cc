/*
 * Parses the video/support response into an IsCanSupport model and passes it to onSupportChecked
 * on VideoActionPresenter's view.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.IsCanSupport;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class SupportVideoCallback extends ResultListener {

    final VideoActionPresenter presenter;

    SupportVideoCallback(VideoActionPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        IsCanSupport isCanSupport = new Gson().fromJson(data, IsCanSupport.class);
        presenter.view.onSupportChecked(isCanSupport);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        // Failures go to onSupportError with the original code, separate from the collect and vote
        // error methods.
        presenter.view.onSupportError(response, errorCode);
    }
}
