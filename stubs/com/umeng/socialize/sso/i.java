// Stand-in for Umeng share's Sina sign-in handler; there is no sign-in here.
package com.umeng.socialize.sso;

public class i extends u_2 {
}
