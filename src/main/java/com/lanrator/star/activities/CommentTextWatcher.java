/*
 * Keeps the comment submit button in step with the comment box. After each text change the button
 * is enabled, with the active background, only when the text holds something besides spaces and
 * newlines.
 */
package com.lanrator.star.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrator.star.R;
import com.lanrator.star.util.StringUtils;

class CommentTextWatcher implements TextWatcher {

    final CommentActivity activity;
    CommentTextWatcher(CommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Reads the activity's editText rather than s. Text made only of spaces and line breaks
        // strips to an empty string, so it disables the button just as empty text does.
        if (activity.editText.getText().length() <= 0 || StringUtils
                .stripSpacesAndNewlines(activity.editText.getText().toString()).equals("")) {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.code_sel);
        }
        else {
            activity.submitButton.setBackgroundResource(R.drawable.selector_zhuxiao);
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
