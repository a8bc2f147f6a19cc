// Stand-in for Umeng share's WeChat sign-in handler; there is no sign-in here.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.u_2;

public class a extends u_2 {
    public a(Context context, String appId, String appSecret) {
    }

    /** true for WeChat Moments; nothing is sent */
    public void d(boolean flag) {
    }
}
