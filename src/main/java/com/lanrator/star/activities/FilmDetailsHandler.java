/*
 * Handler that, on any message whatever its contents, rebuilds the film's share content from the
 * activity's current videoDetail field.
 */
package com.lanrator.star.activities;

import android.os.Handler;
import android.os.Message;

class FilmDetailsHandler extends Handler {

    final FilmDetailsActivity activity;

    FilmDetailsHandler(FilmDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        activity.setupShareContent(activity.videoDetail);
    }
}
