/*
 * Delivers a raw string result along with the path that produced it, or an error.
 */
package com.lanrator.star.callback;

import com.lanrator.star.request.ApiResponse;

public interface StringCallback {
    void onStringResult(String string,String path);
    void onStringRequestError(String path,ApiResponse response , int requestId);
}
