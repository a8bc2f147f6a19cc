package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class CommentListDismissCallback extends MaterialDialog.b {

    final CommentListActivity activity;

    CommentListDismissCallback(CommentListActivity activity)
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
