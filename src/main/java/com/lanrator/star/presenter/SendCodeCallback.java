/*
 * Reports the result of requesting a login code. The raw response string goes unparsed to
 * onCodeSent, and failures go to onRequestError rather than to the login error methods.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.ResultListener;

class SendCodeCallback extends ResultListener {

    final LoginPresenter presenter;

    SendCodeCallback(LoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        presenter.view.onCodeSent(data);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);
        presenter.view.onRequestError(response, errorCode);
    }
}
