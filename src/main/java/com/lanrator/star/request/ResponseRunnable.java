/*
 * Delivers a non-200 HTTP result on the UI thread by passing whatever ApiCallback stored in the
 * client's lastResult, plus the status code, to onError, and then calling onFinish.
 */
package com.lanrator.star.request;

import com.squareup.okhttp.Response;
import com.lanrator.star.util.MyLog;

class ResponseRunnable implements Runnable {
    final ApiCallback handler;
    final Response response;

    ResponseRunnable(ApiCallback handler , Response response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        MyLog.e(String.valueOf(response.code()));
        handler.listener.onError(handler.client.lastResult, response.code());
        handler.listener.onFinish();

    }
}
