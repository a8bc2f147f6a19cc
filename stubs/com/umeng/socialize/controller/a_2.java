// Stand-in for Umeng's share service factory: it hands out a share service of this stand-in.
package com.umeng.socialize.controller;

public class a_2 {
    /** the share service under the given key */
    public static UMSocialService a(String key) {
        return new UMSocialService(key);
    }
}
