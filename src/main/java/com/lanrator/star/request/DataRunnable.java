/*
 * UI-thread task for a 200 reply whose body was read. It always calls onSuccess with the raw body
 * first. It then calls onData for empty text or a JSON object or array, or onError with a fixed
 * fallback for plain text or malformed JSON, and finally onFinish.
 */
package com.lanrator.star.request;

import com.squareup.okhttp.Response;
import com.lanrator.star.util.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataRunnable implements Runnable {
    final ApiCallback handler;
    final boolean isGetData;
    final String body;
    final Response response;
    DataRunnable(ApiCallback handler, boolean isGetData, String body, Response response) {
        this.handler = handler;
        this.isGetData = isGetData;
        this.body = body;
        this.response = response;
    }
    @Override
    public void run() {
        // With isGetData false it returns before onFinish; ApiCallback always passes true.
        if (!isGetData) {
            MyLog.e("response.isGetData");
            return;
        }

        handler.listener.onSuccess(body);
        if (body.isEmpty() || body == null) {
            handler.listener.onData(body);

        } else {

                MyLog.e("body" + body);




            try {
                // Example: "ok" parses to a String and goes to onError, while "[1,2]" parses to a
                // JSONArray and goes to onData with the untouched text.
                Object json = handler.client.parseJson(body);

                if(response.code()==200){

                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        handler.listener.onData(body);
                        MyLog.e(String.valueOf(response.code()));
                    } else {
                        handler.client.lastResult = new ApiResponse();
                        handler.client.lastResult.setMessage("");
                        handler.client.lastResult.setData("");
                        handler.client.lastResult.setStatus("网络异常");
                        handler.listener.onError(handler.client.lastResult, response.code());
                    }

                }else{
                    MyLog.e(String.valueOf(response.code()));
                }
            } catch (JSONException e) {
                // A truncated object such as {"a": lands here and is reported with the HTTP code,
                // which is 200.
                MyLog.e("JSONException");
                handler.client.lastResult = new ApiResponse();
                handler.client.lastResult.setMessage("");
                handler.client.lastResult.setData("");
                handler.client.lastResult.setStatus("网络异常");
                handler.listener.onError(handler.client.lastResult, response.code());
            }

        }

        handler.listener.onFinish();

    }
}
