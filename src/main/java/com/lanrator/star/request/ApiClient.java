/*
 * Sends HTTP requests through one static OkHttp client and reports results to a ResultListener via
 * ApiCallback. uploadMultipart posts the app version, a device marker and the serialized params as
 * form fields, plus any file or byte parts, to the configured base URL; get requests the given URL
 * unchanged. execute calls onStart and then enqueues the call. parseJson lets the callbacks tell
 * JSON objects and arrays apart from plain text.
 */
package com.lanrator.star.request;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.VersionUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONTokener;

public class ApiClient {
    public static final int SHORT_TIMEOUT = 10;
    public static final int MEDIUM_TIMEOUT = 20;
    public static final int LONG_TIMEOUT = 60;
    private static final int DEFAULT_TIMEOUT_SEC = 10;
    private static final int DEFAULT_WRITE_TIMEOUT_SEC = 10;
    private static final int DEFAULT_READ_TIMEOUT_SEC = 10;
    /**
     * Static and shared by every ApiClient, so timeouts set through one instance apply to calls
     * from all of them.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static int sequence = 1;
    /**
     * Written by the callback and runnables on each non-success path and read by ResponseRunnable;
     * it belongs to this instance, not to a single call.
     */
    ApiResponse lastResult;
    Activity activity;
    private int timeoutSeconds = -1;
    private Context context;

    public ApiClient(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; its UI thread
        // receives every listener callback.
        activity = (Activity) context;
        setTimeout(DEFAULT_TIMEOUT_SEC);
    }

    public ApiClient(Context context, int timeout) {
        this.context = context;
        activity = (Activity) context;
        setTimeout(timeout);
    }

    /**
     * 设置上传超时时间,默认10秒
     */
    public void setTimeout(int timeout) {
        this.timeoutSeconds = timeout;

        client.setConnectTimeout(timeout, TimeUnit.SECONDS);
        client.setWriteTimeout(timeout, TimeUnit.SECONDS);
        client.setReadTimeout(timeout, TimeUnit.SECONDS);
    }

    public void upload(String path, RequestParams params, ResultListener listener) {
        uploadMultipart(path, params, listener);
    }

    /**
     * The path is used as the full URL, with no base URL and no version or device fields.
     */
    public void get(String path, ResultListener listener) {

        execute(new Request.Builder().url(path).build(), listener);
    }

    public void uploadMultipart(String path, RequestParams params, ResultListener listener) {
        // Only logs the full query URL; the request itself posts to the plain URL
        buildFullUrl(path, params);

        MultipartBuilder multipartBuilder = new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        multipartBuilder.addFormDataPart("version", null, textBody(VersionUtil.getVersionName(context)));
        multipartBuilder.addFormDataPart("device", null, textBody("android"));
        multipartBuilder.addFormDataPart("params", null, textBody(params.toJsonString()));

        for (Map.Entry<String, RequestParams.ByteArrayPart> entry : params.getByteParts().entrySet()) {
            RequestParams.ByteArrayPart part = entry.getValue();
            RequestBody body = RequestBody.create(MediaType.parse(part.getContentType()), part.getBytes());

            multipartBuilder.addFormDataPart(entry.getKey(), part.getFilename(), body);
            // Raises the shared client to 60 seconds as soon as any byte or file part exists, and
            // it stays there until setTimeout is called again.
            setTimeout(LONG_TIMEOUT);
        }

        for (Map.Entry<String, RequestParams.FilePart> entry : params.getFileParts().entrySet()) {
            RequestParams.FilePart part = entry.getValue();
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), part.getFile());

            multipartBuilder.addFormDataPart(entry.getKey(), part.getFilename(), body);
            setTimeout(LONG_TIMEOUT);
        }

        execute(new Request.Builder().url(buildUrl(path)).post(multipartBuilder.build()).build(), listener);
    }


    /**
     * onStart runs synchronously on the calling thread before the call is queued; every later
     * callback arrives on the activity's UI thread.
     */
    private void execute(Request request, ResultListener listener) {
        Call call = client.newCall(request);
        listener.onStart();

        call.enqueue(new ApiCallback(this, listener));
    }

    private String buildFullUrl(String url, RequestParams params) {
        String newUrl = ApiConfig.baseUrl + url + "?version=" + VersionUtil.getVersionName(this.context) + "&device=android&params=" + params.toJsonString();
        MyLog.e(newUrl);
        return newUrl;
    }

    private String buildUrl(String url) {
        return ApiConfig.baseUrl + url;
    }

    private RequestBody textBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }

    private RequestBody intBody(int content) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(content));
    }

    private void cancel(Object tag) {
        client.cancel(tag);
    }

    /**
     * Returns null for a null body, a JSONObject or JSONArray when the trimmed text starts with a
     * brace or bracket, and the trimmed text otherwise; for example "  ok " gives "ok" and "[1]"
     * gives a JSONArray, while malformed JSON throws JSONException to the caller.
     */
    protected Object parseJson(String body) throws JSONException {
        Object value = null;
        if (body != null) {
            String jsonStr = body != null ? body.trim() : "";
            value = jsonStr;

            Object json = null;
            if (jsonStr.startsWith("{") || jsonStr.startsWith("["))
                json = new JSONTokener(jsonStr).nextValue();


            if (json != null) {
                value = json;
            }
        }

        return value;
    }
}
