/*
 * Ends the PullToRefreshScrollView's refresh animation when run; finishRefreshDelayed posts it
 * after a delay.
 */
package com.lanrator.star.widget;

class ScrollViewRefreshCompleteRunnable implements Runnable
{
  final StatePullToRefreshScrollView owner;

  ScrollViewRefreshCompleteRunnable(StatePullToRefreshScrollView owner)
  {
    super();
    this.owner = owner;
  }

  // 结束滚动刷新
  public void run()
  {
    owner.pullView.onRefreshComplete();
  }
}
