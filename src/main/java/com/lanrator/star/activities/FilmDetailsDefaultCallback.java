package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class FilmDetailsDefaultCallback extends MaterialDialog.b {

    final FilmDetailsActivity activity;

    FilmDetailsDefaultCallback(FilmDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Adds nothing of its own and defers to the base callback.
     */
    @Override
    public void b(MaterialDialog dialog)
    {
        super.b(dialog);
    }
}
