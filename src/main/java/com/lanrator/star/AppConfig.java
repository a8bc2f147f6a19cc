/*
 * Holds fixed build settings as constants: package name, build type, channel, version name and
 * code, a debug flag, and the base address string for the API.
 */
package com.lanrator.star;

/**
 * Build configuration constants.
 */
public final class AppConfig {
    public static final String packageName = "com.lanrator.star";
    public static final String buildType   = "release";
    public static final String channel     = "outnet";
    public static final String versionName = "1.0";
    public static final int    versionCode = 1;

    public static final boolean debug = false;
    public static final String baseUrl = "http://api.example/index.php/Api/";
}
