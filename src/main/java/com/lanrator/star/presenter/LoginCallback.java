/*
 * Handles the user/login response. The parsed UserInfo has its type stored as the login type
 * through AppPrefs, and then the view receives the user. The failedSecondary flag chooses which
 * view error method receives a failure.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.request.RequestParams;
import com.lanrator.star.request.ResultListener;
import com.lanrator.star.util.AppPrefs;

class LoginCallback extends ResultListener{

    final LoginPresenter presenter;

    final RequestParams params;

    final boolean failedSecondary;

    LoginCallback(LoginPresenter presenter, Context context, RequestParams params, boolean failedSecondary) {
        super(context);
        this.presenter = presenter;
        this.params = params;
        this.failedSecondary = failedSecondary;
    }

    @Override
    public void onData(String data) {
        super.onData(data);
        UserInfo loginUser = new Gson().fromJson(data, UserInfo.class);
        // The login type is written before onModelReceived, so the stored value is already current
        // when the view is notified.
        AppPrefs.setLoginType(presenter.context, loginUser.getType());
        presenter.view.onModelReceived(loginUser);
    }

    @Override
    public void onError(ApiResponse response, int errorCode) {
        super.onError(response, errorCode);

        // true routes to onUserRequestFailed and false to onRequestFailed. In both cases the error
        // code passes through unchanged.
        if (failedSecondary) {
            presenter.view.onUserRequestFailed(response, errorCode);
        } else {
            presenter.view.onRequestFailed(response, errorCode);
        }
    }
}
