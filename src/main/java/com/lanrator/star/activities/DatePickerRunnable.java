/*
 * Opens a date picker preset to today's date and keeps it in the PostHandler's datePicker field.
 * The chosen date goes to DatePickerCallback. Calendar.MONTH counts from 0, as the dialog expects.
 */
package com.lanrator.star.activities;

import android.app.DatePickerDialog;

import java.util.Calendar;

class DatePickerRunnable implements Runnable {

    final AboutUsActivity.PostHandler parent;
    DatePickerRunnable(AboutUsActivity.PostHandler parent)
    {
        this.parent = parent;
    }

    @Override public void run()
    {
        Calendar c = Calendar.getInstance();
        parent.datePicker = new DatePickerDialog(parent.activity, new DatePickerCallback(this), c.get(Calendar.YEAR),
                                                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        parent.datePicker.show();
    }
}
