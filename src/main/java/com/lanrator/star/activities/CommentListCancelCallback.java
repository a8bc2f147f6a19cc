package com.lanrator.star.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class CommentListCancelCallback extends MaterialDialog.b {

    final CommentListActivity activity;

    CommentListCancelCallback(CommentListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes the activity's dialog whatever button invoked this callback.
     */
    @Override
    public void b(MaterialDialog dialog)
    {
        activity.dialog.dismiss();
    }
}
