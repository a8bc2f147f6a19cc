/*
 * Closes the RankFragment sort popup when the touched view is anything but a ListView and consumes
 * that touch; touches on a ListView return false so the list handles them. Logs the view's class
 * name on every touch.
 */
package com.lanrator.star.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrator.star.util.MyLog;

class RankTouchListener implements View.OnTouchListener {
    final RankFragment fragment;
    final PopupWindow popup;

    RankTouchListener(RankFragment fragment, PopupWindow popup) {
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
