// Stand-in for Umeng share's QZone sign-in handler; there is no sign-in here.
package com.umeng.socialize.sso;

import android.app.Activity;

public class b extends u_2 {
    public b(Activity activity, String appId, String appKey) {
    }
}
