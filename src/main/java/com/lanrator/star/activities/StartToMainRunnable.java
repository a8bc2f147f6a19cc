package com.lanrator.star.activities;

import android.content.Intent;

/**
 * Runs after base/data succeeds. It starts MainActivity and finishes the splash, removing it from
 * the back stack.
 */
class StartToMainRunnable implements Runnable {

    final StartActivity activity;
    StartToMainRunnable(StartActivity activity)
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
