// Stand-in for Umeng's update check. There is no update server here: the stand-in holds the latest
// version published on it, seeded from update-seed.properties beside this class, and compares its
// version code with the running app's. A newer one is answered with code 0 and an UpdateResponse
// naming it, which a(Context, UpdateResponse) shows in a plain dialog; else the answer is code 1.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class c {
    private static UmengUpdateListener listener;
    /** the latest published version: its versionCode and versionName */
    private static final Properties published = new Properties();

    static {
        try (InputStream in = c.class.getResourceAsStream("update-seed.properties")) {
            published.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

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
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (Integer.parseInt(published.getProperty("versionCode")) > installed) {
            listener.onUpdateReturned(0, new UpdateResponse(published.getProperty("versionName")));
        } else {
            listener.onUpdateReturned(1, null);
        }
    }

    /** shows a found update */
    public static void a(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("V" + response.version)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
