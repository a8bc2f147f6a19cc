/*
 * ModelCallback for UserInfo that adds code-sent JSON handling and two error methods.
 */
package com.lanrator.star.callback;

import com.lanrator.star.model.UserInfo;
import com.lanrator.star.request.ApiResponse;

public interface UserInfoView extends ModelCallback<UserInfo> {
    void onCodeSent(String json);
    void onUserRequestFailed(ApiResponse response , int requestId);
    void onRequestError(ApiResponse response , int requestId);
}
