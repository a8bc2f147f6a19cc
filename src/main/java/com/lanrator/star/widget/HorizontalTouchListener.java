package com.lanrator.star.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener
{
  final HorizontalListview listview;

  HorizontalTouchListener(HorizontalListview horizontallistview)
  {
    super();
    listview = horizontallistview;
  }

  // 转发touch事件
  public boolean onTouch(View v, MotionEvent event)
  {
    // Returns the detector's result, so the event counts as consumed only when it handles it.
    boolean flag = listview.gestureDetector.onTouchEvent(event);
    return flag;
  }
}
