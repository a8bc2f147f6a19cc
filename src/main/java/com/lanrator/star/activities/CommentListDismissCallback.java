/*
 * Button callback for the comment list. The positive button dismisses the dialog kept in the
 * activity's dialog field, not the one passed in.
 */
package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class CommentListDismissCallback extends MaterialDialog.ButtonCallback {

    final CommentListActivity activity;

    CommentListDismissCallback(CommentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        activity.dialog.dismiss();
    }
}
