/*
 * Touch handler that closes a popup window when a touch lands on any view other than a list.
 */
package com.lanrator.star.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrator.star.util.MyLog;

class PopupTouchListener implements View.OnTouchListener {
    private final RankFragment fragment;
    private final PopupWindow popupWindow;

    PopupTouchListener(RankFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MyLog.e(view.getClass().getSimpleName());
        // Returning false leaves list touches unconsumed, so the list still handles them itself.
        if (view instanceof ListView) {
            return false;
        }
        // Any other view closes the popup and consumes the event.
        popupWindow.dismiss();
        return true;
    }
}
