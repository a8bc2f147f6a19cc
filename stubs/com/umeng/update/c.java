// Stand-in for Umeng's update check: there is no update server, so every check answers its listener
// that there is no update (code 1).
package com.umeng.update;

import android.content.Context;

public class c {
    private static UmengUpdateListener listener;

    /** a setting of the check; nothing to set without an update server */
    public static void d(boolean flag) {
    }

    /** a setting of the check; nothing to set without an update server */
    public static void c(boolean flag) {
    }

    public static void a(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** checks for an update */
    public static void b(Context context) {
        listener.onUpdateReturned(1, null);
    }

    /** would show a found update; none is ever found */
    public static void a(Context context, UpdateResponse response) {
    }
}
