/*
 * Handles clicks on the state panel's action button of a StatePullToRefresh, choosing the callback
 * from the owner's current actionState.
 */
package com.lanrator.star.widget;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
  final StatePullToRefresh owner;

  ActionClickListener(StatePullToRefresh owner)
  {
    super();
    this.owner = owner;
  }

  public void onClick(View v)
  {
    // With no listener attached every click is ignored; in the loading or content state a click
    // also does nothing.
    if (owner.stateListener == null)
    {
      return;
    }
    if (owner.actionState == StatePullToRefresh.ActionState.NetErrorState)
    {
      // 显示loading
	  owner.showLoadingState();
	  owner.actionState=StatePullToRefresh.ActionState.LoadingState;
	  // The owner is already in the loading state when onRetry runs, so a failed retry can switch
	  // straight back to showNetError.
	  owner.stateListener.onRetry();
    }
    else if (owner.actionState == StatePullToRefresh.ActionState.EmptyState)
    {
      owner.stateListener.onEmptyAction();
    }
  }
}
