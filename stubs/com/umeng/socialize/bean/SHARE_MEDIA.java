// Stand-in for Umeng share's platforms, with the names the share panel shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
