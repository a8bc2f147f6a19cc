/*
 * Button callback for a comment-list dialog. Pressing the positive button dismisses the dialog
 * held in the activity's dialog field.
 */
package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class CommentListCancelCallback extends MaterialDialog.ButtonCallback {

    final CommentListActivity activity;

    CommentListCancelCallback(CommentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        activity.dialog.dismiss();
    }
}
