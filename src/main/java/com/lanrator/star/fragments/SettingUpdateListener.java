/*
 * Turns the result code of an update check by the Umeng update library into feedback on the
 * setting fragment's activity: an available update goes to the library's c.a call, and the other
 * known outcomes become short toasts.
 */
package com.lanrator.star.fragments;

import android.widget.Toast;

import com.lanrator.star.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

    private final SettingFragment settingFragment;

    SettingUpdateListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onUpdateReturned(int code, UpdateResponse response) {
        // Codes other than 0 to 3 match no case and show nothing.
        switch (code) {
            case 0: // has update
                // Only this case uses the response; the fragment's activity and the response are
                // passed on together.
                com.umeng.update.c.a(settingFragment.getActivity(), response);
                break;
            case 1: // has no update
                // Uses a string resource, while the two later cases use inline text.
                Toast.makeText(settingFragment.getActivity(), settingFragment.getString(R.string.update_no),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2: // no wifi
                Toast.makeText(settingFragment.getActivity(), "没有wifi连接， 只在wifi下更新",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3: // connection failed
                Toast.makeText(settingFragment.getActivity(), "连接失败",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
