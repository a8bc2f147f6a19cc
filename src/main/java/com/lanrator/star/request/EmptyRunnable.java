/*
 * UI-thread task for a 200 reply whose body failed to read; the listener never gets onFinish.
 */
package com.lanrator.star.request;

class EmptyRunnable implements Runnable {

    final ApiCallback handler;
    EmptyRunnable(ApiCallback handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        // Nothing is reported when the response body cannot be read
    }
}
