/*
 * Passes every touch on the HorizontalListview to its gesture detector, whose result decides
 * whether the touch is consumed.
 */
package com.lanrator.star.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener
{
  final HorizontalListview listview;

  HorizontalTouchListener(HorizontalListview listview)
  {
    super();
    this.listview = listview;
  }

  // 转发touch事件
  public boolean onTouch(View v, MotionEvent event)
  {
    return listview.gestureDetector.onTouchEvent(event);
  }
}
