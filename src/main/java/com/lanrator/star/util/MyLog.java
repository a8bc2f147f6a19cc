/*
 * Error-level logging that checks ApiConfig.DEBUG on every call, so flipping it at runtime takes
 * effect at once; the one-argument form uses the fixed tag.
 */
package com.lanrator.star.util;

import android.util.Log;

import com.lanrator.star.config.ApiConfig;

/**
 * 日志, only written when ApiConfig.DEBUG is on.
 */
public class MyLog {
    private static final String TAG = "star";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (ApiConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
