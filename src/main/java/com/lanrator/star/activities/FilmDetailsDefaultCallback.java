/*
 * Button callback for a film-details dialog whose positive button only runs the MaterialDialog
 * default, adding no action of its own.
 */
package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class FilmDetailsDefaultCallback extends MaterialDialog.ButtonCallback {

    final FilmDetailsActivity activity;

    FilmDetailsDefaultCallback(FilmDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        super.onPositive(dialog);
    }
}
