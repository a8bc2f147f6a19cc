/*
 * Drives phone login in two steps. sendCode asks user/getcode for a code for the phone, and login
 * posts the phone and code to user/login. Both results flow, through SendCodeCallback and
 * LoginCallback, to the same UserInfoView.
 */
package com.lanrator.star.presenter;

import android.content.Context;

import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.UserInfoView;
import com.lanrator.star.request.ApiClient;
import com.lanrator.star.request.RequestParams;
import com.lanrator.star.request.ResultCodes;

public class LoginPresenter extends BasePresenter<UserInfoView> implements ResultCodes {

    public LoginPresenter(UserInfoView userInfoView, Context context) {
        super(userInfoView, context);
    }

    public void login(String phone, String code) {
        RequestParams params = new RequestParams();
        // The caller is identified by device_id while ApiConfig.userId is -1, and by uid
        // otherwise.
        if (ApiConfig.userId == -1) {
            params.putString("device_id", ApiConfig.deviceId);
        } else {
            params.putInt("uid", ApiConfig.userId);
        }
        params.putString("phone", phone);
        params.putString("code", code);
        // login always passes false, so its failures reach onRequestFailed.
        requestLogin(params, false);
    }

    private void requestLogin(final RequestParams params, boolean failedSecondary) {
        requestClient.uploadMultipart("user/login", params, new LoginCallback(this, context, params, failedSecondary));
    }


    public void sendCode(String phone) {
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        // Uses its own ApiClient built with ApiClient.LONG_TIMEOUT instead of the shared
        // requestClient.
        new ApiClient(context, ApiClient.LONG_TIMEOUT).uploadMultipart("user/getcode", params, new SendCodeCallback(this, context));
    }

}
