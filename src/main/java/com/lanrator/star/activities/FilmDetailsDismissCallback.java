package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class FilmDetailsDismissCallback extends MaterialDialog.b {

    final FilmDetailsActivity activity;

    FilmDetailsDismissCallback(FilmDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only dismisses the activity's dialog. Nothing else changes.
     */
    @Override
    public void b(MaterialDialog dialog)
    {
        activity.dialog.dismiss();
    }
}
