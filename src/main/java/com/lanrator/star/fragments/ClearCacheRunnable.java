/*
 * Closes the setting fragment's progress dialog, then toasts its cache-clear string.
 */
package com.lanrator.star.fragments;

import com.lanrator.star.R;
import com.lanrator.star.util.ToastUtils;

class ClearCacheRunnable implements Runnable {

    private final SettingFragment settingFragment;

    ClearCacheRunnable(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void run() {
        // Both calls go through the fragment, so it must still be attached to its activity when
        // this runs.
        settingFragment.progressDialog.dismiss();
        ToastUtils.showToast(settingFragment.getActivity(),settingFragment.getString(R.string.clear_cache));
    }
}
