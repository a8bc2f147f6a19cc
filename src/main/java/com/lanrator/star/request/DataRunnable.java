package com.lanrator.star.request;

import com.squareup.okhttp.Response;
import com.lanrator.star.util.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataRunnable implements Runnable {
    final ApiCallback handler;
    final boolean finalIsGetData;
    final String finalString;
    final Response response;
    DataRunnable(ApiCallback handler, boolean finalIsGetData, String finalString, Response response) {
        this.handler = handler;
        this.finalIsGetData = finalIsGetData;
        this.finalString = finalString;
        this.response = response;
    }
    @Override
    public void run() {
        if (!finalIsGetData) {
            MyLog.e("response.finalIsGetData");
            return;
        }

        handler.listener.onSuccess(finalString);
        if (finalString.isEmpty() || finalString == null) {
            handler.listener.onData(finalString);

        } else {

                MyLog.e("finalString" + finalString);




            try {
                Object json = handler.client.parseJson(finalString);

                if(response.code()==200){

                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        handler.listener.onData(finalString);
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
