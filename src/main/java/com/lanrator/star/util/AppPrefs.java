/*
 * Keeps login, registration, user, base data, playback and winning values under fixed keys in one
 * AppPreferences store; each call fetches the store by context and reads or writes a single key.
 */
package com.lanrator.star.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.prefs.AppPreferences;

/**
 * Static access to the app's saved state in AppPreferences. Objects are kept as Gson JSON, and a
 * missing one reads back as null.
 */
public class AppPrefs {
    /**
     * These strings are the stored keys; renaming one makes values saved under the old name
     * unreadable to this class.
     */
    private static final String KEY_REGISTERED = "is_registered";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_BASE_DATA = "base_data";
    private static final String KEY_LOGGED_IN = "is_login";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_CAN_PLAY = "is_can_play";
    private static final String KEY_WINNING_ID = "winning_id";

    public static boolean isRegistered(Context context) {
        return AppPreferences.getInstance(context).getBoolean(KEY_REGISTERED);
    }

    public static void setRegistered(Context context, boolean registered) {
        AppPreferences.getInstance(context).saveBoolean(KEY_REGISTERED, registered);
    }

    public static UserInfo getUserInfo(Context context) {
        // A new Gson is built per call and the object round-trips through JSON, so each read
        // returns a fresh copy, not the instance that was saved.
        return new Gson().fromJson(AppPreferences.getInstance(context).getString(KEY_USER_INFO), UserInfo.class);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Serialises every field, uid and type included, so a later getUserInfo restores them even
        // though UserInfo has no setters for them.
        AppPreferences.getInstance(context).saveString(KEY_USER_INFO, new Gson().toJson(userInfo));
    }

    public static BaseData getBaseData(Context context) {
        return new Gson().fromJson(AppPreferences.getInstance(context).getString(KEY_BASE_DATA), BaseData.class);
    }

    public static void saveBaseData(Context context, BaseData baseData) {
        // Replaces the whole saved BaseData; there is no partial update, so callers save the
        // complete object.
        AppPreferences.getInstance(context).saveString(KEY_BASE_DATA, new Gson().toJson(baseData));
    }

    public static boolean isLoggedIn(Context context) {
        return AppPreferences.getInstance(context).getBoolean(KEY_LOGGED_IN);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        AppPreferences.getInstance(context).saveBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public static void setLoginType(Context context, int type) {
        AppPreferences.getInstance(context).saveInt(KEY_LOGIN_TYPE, type);
    }

    /**
     * Whether videos may play on a mobile network; off until the setting is switched on.
     */
    public static boolean isCanPlay(Context context) {
        return AppPreferences.getInstance(context).getBoolean(KEY_CAN_PLAY);
    }

    public static void setCanPlay(Context context, boolean canPlay) {
        AppPreferences.getInstance(context).saveBoolean(KEY_CAN_PLAY, canPlay);
    }

    public static int getWinningId(Context context) {
        // One int under its own key; setWinningId overwrites it, so only one id is kept at a time.
        return AppPreferences.getInstance(context).getInt(KEY_WINNING_ID);
    }

    public static void setWinningId(Context context, int winningId) {
        AppPreferences.getInstance(context).saveInt(KEY_WINNING_ID, winningId);
    }
}
