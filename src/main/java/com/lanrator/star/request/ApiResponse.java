/*
 * Three-string reply body mapped by Gson; ApiCallback fills it from non-200 JSON objects, and the
 * runnables build a fallback through the setters before passing it to onError.
 */
package com.lanrator.star.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    // Gson reads these fields from the JSON keys "a", "b" and "c"
    @SerializedName("a")
    String message;
    @SerializedName("b")
    String data;
    @SerializedName("c")
    String status;
    /**
     * Gson returns null for empty JSON text, and ApiCallback then stores that null as lastResult.
     */
    public static ApiResponse fromJson(String json) {
        return new Gson().fromJson(json, ApiResponse.class);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
