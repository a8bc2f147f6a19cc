package com.lanrator.star.callback;

import com.lanrator.star.request.ApiResponse;

public interface StringCallback {
    void onStringResult(String string,String status);
    void onStringRequestError(String url,ApiResponse response , int requestId);
}
