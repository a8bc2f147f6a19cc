// Stand-in for Umeng's share service: it keeps the share contents it is given and shows the
// platforms in a plain dialog; it signs in nowhere and sends nothing anywhere.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.sso.u_2;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    public final List<ShareContent> shareContents = new ArrayList<ShareContent>();
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    /** key names the service; this stand-in has one kind */
    public UMSocialService(String key) {
    }

    /** the share settings, which this stand-in keeps itself */
    public UMSocialService c() {
        return this;
    }

    /** the platforms the panel shows */
    public void a(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    /** a sign-in handler; there is no sign-in here */
    public void a(u_2 handler) {
    }

    /** a callback address of the Sina sign-in; there is no sign-in here */
    public void b(String url) {
    }

    /** the sign-in handler waiting for requestCode: none */
    public u_2 a(int requestCode) {
        return null;
    }

    public void a(ShareContent content) {
        shareContents.add(content);
    }

    /** opens the share panel */
    public void a(Activity activity, boolean flag) {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].label;
        }
        new AlertDialog.Builder(activity).setItems(names, null).show();
    }
}
