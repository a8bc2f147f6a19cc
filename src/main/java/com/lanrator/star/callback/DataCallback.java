/*
 * Callback delivering loaded BaseData, or the failed response and its request id.
 */
package com.lanrator.star.callback;

import com.lanrator.star.model.BaseData;
import com.lanrator.star.request.ApiResponse;

public interface DataCallback {
    void onDataLoaded(BaseData data);
    void onRequestError(ApiResponse response, int requestId);
}
