// Stand-in for Umeng share's sign-in handler of a platform; there is no sign-in here.
package com.umeng.socialize.sso;

import android.content.Intent;

public class u_2 {
    /** adds the platform to the share panel; the panel shows the platforms set on the service */
    public void i() {
    }

    /** the answer of a sign-in screen */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
