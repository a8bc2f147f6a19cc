/*
 * Gson-mapped wrapper for a server reply with code, msg, data and is_can_vote keys, plus static
 * helpers that pull the data member out of an org.json object. getResult logs the raw text and
 * parses it, and isSuccess compares code against 200.
 */
package com.lanrator.star.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrator.star.util.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIResult {
    private static final int RESULT_CODE_SUCCESS = 200;

    /**
     * Stays -1 when the reply has no code key, because Gson runs the default constructor first, so
     * isSuccess is then false.
     */
    private int code = -1;
    private String msg;
    private JsonElement data;
    private int is_can_vote;

    public static APIResult getResult(String responseStr) {
        MyLog.e(responseStr.toString());
        return new Gson().fromJson(responseStr.toString(), APIResult.class);
    }

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    public String getDebugMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == RESULT_CODE_SUCCESS;
    }

    public boolean DataNotEmpty() {
        return this.data != null;
    }

    public boolean DataEmpty() {
        return data == null;
    }

    /**
     * Returns null, after printing the stack trace, when data is absent or not an object;
     * getJSONArrayData does the same for arrays.
     */
    public static JSONObject getJSONObjectData(JSONObject response) {
        JSONObject data = null;
        try {
            data = response.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONArray getJSONArrayData(JSONObject response) {
        JSONArray data = null;
        try {
            data = response.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public int getis_can_vote(){
        return is_can_vote;
    }

}
