/*
 * Ends the pull-to-refresh animation of a StatePullToRefresh's list when run; the owner posts it
 * with a delay.
 */
package com.lanrator.star.widget;

class RefreshCompleteRunnable implements Runnable
{
  final StatePullToRefresh owner;

  RefreshCompleteRunnable(StatePullToRefresh owner)
  {
    super();
    this.owner = owner;
  }

  // 结束刷新
  public void run()
  {
    owner.refreshableView.onRefreshComplete();
  }
}
