/*
 * OkHttp callback that turns each finished call into a task posted to the client's activity UI
 * thread, because OkHttp calls it on a background thread. Transport failures go to
 * FailureRunnable. Non-200 replies go to ResponseRunnable once lastResult is filled. A 200 body
 * that cannot be read goes to EmptyRunnable, and a readable 200 body goes to DataRunnable.
 */
package com.lanrator.star.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lanrator.star.util.MyLog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ApiCallback implements Callback {

    final ApiClient client;
    final ResultListener listener;


    ApiCallback(ApiClient client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        MyLog.e(e.toString() + "@@@@@@@@");
        client.activity.runOnUiThread(new FailureRunnable(this));
    }

    @Override
    public void onResponse(final Response response) throws IOException {
        // A non-200 body is read here, off the UI thread, since an OkHttp body can be consumed
        // only once; if reading or parsing throws, lastResult is left unchanged.
        if (response.code() != 200) {

            MyLog.e("onFailure:" + response.code());
            try {
                String str = response.body().string();
                MyLog.e(str);

                try {
                    Object json = client.parseJson(str);
                    if (json instanceof JSONObject) {

                        client.lastResult = ApiResponse.fromJson(str);
                        MyLog.e(client.lastResult.getMessage());
                    } else {
                        // Plain-text or array replies get a fallback with empty message and data
                        // and a fixed status string.
                        client.lastResult = new ApiResponse();
                        client.lastResult.setMessage("");
                        client.lastResult.setData("");
                        client.lastResult.setStatus("网络异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                MyLog.e(e.toString());
            }
            client.activity.runOnUiThread(new ResponseRunnable(this,response));
            return;
        }

        String str;
        try {
            str = response.body().string();
            MyLog.e("body:" + str);
        } catch (IOException e) {
            MyLog.e(e.toString() + "++++++++++");
            client.activity.runOnUiThread(new EmptyRunnable(this));
            return;

        }

        client.activity.runOnUiThread(new DataRunnable(this,true,str,response));
    }
}
