/*
 * Handles the date chosen in the picker. It formats the date, stores it as a JSON string on the
 * PostHandler, and passes it to the page's setDateTime JavaScript function.
 */
package com.lanrator.star.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.json.JSONException;
import org.json.JSONObject;

class DatePickerCallback implements DatePickerDialog.OnDateSetListener {

    final DatePickerRunnable parent;

    DatePickerCallback(DatePickerRunnable parent)
    {
        this.parent = parent;
    }

    @Override public void onDateSet(DatePicker view,
                                    int year, int monthOfYear, int dayOfMonth)
    {
        try {
            // DatePicker months count from 0, hence the +1. Fields are not zero-padded, so
            // monthOfYear 2 with dayOfMonth 5 ends in -3-5.
            parent.parent.title = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("date", parent.parent.title);
            parent.parent.content = jsonObject.toString();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, passing whatever content held before.
        parent.parent.activity.webView.loadUrl("javascript:setDateTime(" + parent.parent.content + ")");
    }
}
