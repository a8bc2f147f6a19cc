package com.lanrator.star.widget;

class RefreshCompleteRunnable implements Runnable
{
  final StatePullToRefresh owner;

  RefreshCompleteRunnable(StatePullToRefresh statepulltorefresh)
  {
    super();
    owner = statepulltorefresh;
  }

  // 结束刷新
  public void run()
  {
    // Runs on the main thread, posted by finishRefreshDelayed after 500 ms.
    owner.refreshableView.onRefreshComplete();
  }
}
