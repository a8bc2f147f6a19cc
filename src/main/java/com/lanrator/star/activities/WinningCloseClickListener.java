/*
 * Click listener that closes the owning WinningActivity by calling finish, whichever view was
 * clicked.
 */
package com.lanrator.star.activities;

import android.view.View;

class WinningCloseClickListener implements View.OnClickListener {

    final WinningActivity outerActivity;

    WinningCloseClickListener(WinningActivity activity) {
        outerActivity = activity;

    }

    @Override
    public void onClick(View v) {
        outerActivity.finish();
    }
}
