/*
 * Callback for an action that either succeeds or fails with a response.
 */
package com.lanrator.star.callback;

import com.lanrator.star.request.ApiResponse;

public interface ActionCallback {
    void onSuccess();
    void  onRequestError(ApiResponse response , int requestId);
}
