/*
 * Button callback for the film-details screen. The positive button dismisses the dialog kept in
 * the activity's dialog field.
 */
package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class FilmDetailsDismissCallback extends MaterialDialog.ButtonCallback {

    final FilmDetailsActivity activity;

    FilmDetailsDismissCallback(FilmDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        activity.dialog.dismiss();
    }
}
