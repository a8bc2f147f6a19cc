/*
 * Base callback with overridable hooks that do nothing beyond logging. ApiClient calls onStart
 * before enqueueing, then on the UI thread onSuccess and onData, or onError, and usually onFinish
 * last.
 */
package com.lanrator.star.request;

import android.content.Context;

import com.lanrator.star.util.MyLog;

public abstract class ResultListener {
    private Context context;

    public ResultListener(Context context) {
        this.context = context;
    }

    public void onData(String string) {

    }

    public void onSuccess(String str) {
        MyLog.e("success");


    }

    public void onError(ApiResponse result, int code) {
        MyLog.e("onFailure:" + code);

    }

    public void onStart() {

    }

    public void onFinish() {

    }
}
