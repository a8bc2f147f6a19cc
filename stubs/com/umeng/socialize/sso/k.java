// Stand-in for Umeng share's QQ sign-in handler; there is no sign-in here.
package com.umeng.socialize.sso;

import android.app.Activity;

public class k extends u_2 {
    public k(Activity activity, String appId, String appKey) {
    }

    /** a link address; nothing is sent */
    public void d(String url) {
    }
}
