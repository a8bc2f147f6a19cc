/*
 * Calls requestLayout on the HorizontalListview when run, so a layout can be posted instead of
 * requested directly.
 */
package com.lanrator.star.widget;

class LayoutRequestRunnable implements Runnable
{
  final HorizontalListview owner;

  LayoutRequestRunnable(HorizontalListview owner)
  {
    super();
    this.owner = owner;
  }

  // 异步请求布局
  public void run()
  {
    owner.requestLayout();
  }
}
