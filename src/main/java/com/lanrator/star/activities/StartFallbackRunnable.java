package com.lanrator.star.activities;

import android.content.Intent;

/**
 * Runs when base/data fails. It opens MainActivity and finishes the splash, so back does not
 * return to it.
 */
class StartFallbackRunnable implements Runnable {

    final StartActivity activity;

    StartFallbackRunnable(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override public void run()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
