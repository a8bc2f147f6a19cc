/*
 * Reports a transport failure on the UI thread by replacing the client's lastResult with a fixed
 * fallback, then calling onError with code -1 and then onFinish.
 */
package com.lanrator.star.request;

class FailureRunnable implements Runnable {
    final ApiCallback handler;
    FailureRunnable(ApiCallback handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.client.lastResult = new ApiResponse();
        handler.client.lastResult.setMessage("");
        handler.client.lastResult.setData("");
        handler.client.lastResult.setStatus("网络异常");

        handler.listener.onError(handler.client.lastResult, -1);
        handler.listener.onFinish();

    }
}
