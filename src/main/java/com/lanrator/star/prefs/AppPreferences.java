package com.lanrator.star.prefs;

import android.content.Context;

/**
 * 应用Preferences
 */
public class AppPreferences extends BasePreferences {
	/**
	 * The first Context passed builds the instance. Later calls reuse it and only replace
	 * appContext.
	 */
	private static AppPreferences	instance	= null;
	private static Context			appContext	= null;

	private AppPreferences(Context context) {
		super(context, "PublicPreferences");
	}

	public static AppPreferences getInstance(Context ctx) {
		// The application context, so the static fields keep no activity alive.
		appContext = ctx.getApplicationContext();
		if (instance == null) {
			instance = new AppPreferences(appContext);
		}
		return instance;
	}
}
