/*
 * Closes a MainFragment popup when a touch lands on a view that is not a ListView and consumes
 * that touch; touches on a ListView return false so the list still scrolls and takes taps. Each
 * touch logs the view's class name.
 */
package com.lanrator.star.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrator.star.util.MyLog;

class MainTouchListener implements View.OnTouchListener {
    final MainFragment fragment;
    final PopupWindow popup;

    MainTouchListener(MainFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MyLog.e(view.getClass().getSimpleName());
        boolean flag;
        if (view instanceof ListView) {
            flag = false;
        } else {
            popup.dismiss();
            flag = true;
        }
        return flag;
    }
}
