/*
 * Adapts a path-plus-map request to ApiClient's multipart upload and routes the answer back
 * through ApiRequestCallback.
 */
package com.lanrator.star.util;

import android.content.Context;

import com.lanrator.star.callback.ParamsCallback;
import com.lanrator.star.callback.StringCallback;
import com.lanrator.star.request.ApiClient;
import com.lanrator.star.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * One API request for a StringCallback: setPath names the path, setParams gives the params and
 * send sends them. The body comes back as onStringResult(body, path), a failure
 * as onStringRequestError(path, response, code).
 */
public class ApiRequest implements ParamsCallback {

    final StringCallback callback;
    private final Context context;
    private final ApiClient requestClient;
    /**
     * Read again when the answer arrives, so it must be set before send and left alone until then.
     */
    String path;
    /**
     * Never cleared: each setParams adds to it, and every send carries everything added so far.
     */
    private final RequestParams params = new RequestParams();

    public ApiRequest(StringCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        requestClient = new ApiClient(context);
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setParams(HashMap<String, Object> map) {
        // null means a request without params
        if (map == null) return;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Integers stay numbers; any other value goes in as its text, so 2L becomes "2", true
            // becomes "true" and a null value becomes "null".
            if (entry.getValue() instanceof Integer) {
                params.putInt(entry.getKey(), (Integer) entry.getValue());
            } else {
                params.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    @Override
    public void send() {
        // A new callback per send is bound to this request and reads its callback and path on
        // reply.
        requestClient.uploadMultipart(path, params, new ApiRequestCallback(this, context));
    }
}
