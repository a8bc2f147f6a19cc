/*
 * Tab change listener for the main screen that takes no action when the selected tab changes.
 */
package com.lanrator.star.activities;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onTabChanged(String tabId)
    {
    }
}
