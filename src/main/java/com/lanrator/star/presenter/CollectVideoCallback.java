/*
 * Reports the result of a video collect request to VideoActionPresenter's view. Any response
 * reaching onData triggers onCollected without reading the body, and errors go to onCollectError.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class CollectVideoCallback extends ResultListener {

    final VideoActionPresenter presenter;

    CollectVideoCallback(VideoActionPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        presenter.view.onCollected();
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onCollectError(response, errorCode);
    }
}
