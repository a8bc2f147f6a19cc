/*
 * Routes the retry button of a StatePullToRefreshScrollView to the same onPullDown callback that a
 * pull-down gesture uses, doing nothing when no listener is set.
 */
package com.lanrator.star.widget;

import android.view.View;

class ScrollViewClickListener implements View.OnClickListener
{
  final StatePullToRefreshScrollView owner;

  ScrollViewClickListener(StatePullToRefreshScrollView owner)
  {
    super();
    this.owner = owner;
  }

  public void onClick(View v)
  {
    if (owner.refreshListener != null)
    {
      owner.refreshListener.onPullDown();
    }
  }
}
