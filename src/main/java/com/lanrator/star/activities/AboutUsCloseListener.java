/*
 * Closes the about screen: a click on whatever view this listener is attached to finishes the
 * given AboutUsActivity.
 */
package com.lanrator.star.activities;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {

    final AboutUsActivity activity;
    AboutUsCloseListener(AboutUsActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onClick(View v)
    {
        this.activity.finish();
    }
}
