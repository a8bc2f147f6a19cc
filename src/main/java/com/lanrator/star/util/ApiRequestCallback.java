/*
 * Forwards ApiClient's result events to the owning ApiRequest's StringCallback, tagged with that
 * request's path.
 */
package com.lanrator.star.util;

import android.content.Context;

import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class ApiRequestCallback extends ResultListener {

    final ApiRequest request;

    ApiRequestCallback(ApiRequest request, Context context) {
        super(context);
        this.request = request;
    }

    @Override
    public void onData(String data) {
        // The base handling runs first, then the caller's callback; request.path is read now, so
        // it is the path at reply time, not at send time.
        super.onData(data);
        request.callback.onStringResult(data, request.path);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        request.callback.onStringRequestError(request.path, response, errorCode);
    }
}
