/*
 * Watches the list inside a RefreshableView and turns scroll events into load-more, reach-top and
 * scroll-up callbacks on the owner's listener. onScroll keeps the owner's lastVisibleItem and
 * previousFirstItem current, and onScrollStateChanged reads lastVisibleItem once scrolling stops.
 */
package com.lanrator.star.widget;

import android.util.Log;
import android.widget.AbsListView;

class RefreshScrollListener implements AbsListView.OnScrollListener
{
  final RefreshableView owner;

  RefreshScrollListener(RefreshableView owner)
  {
    super();
    this.owner = owner;
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
	  // On stopping, lastVisibleItem (first + visible − 2) is compared with count − 2, so it
	  // matches when the last row is on screen: count 12, first 5 and 7 visible give 10 on both
	  // sides.
	  if(scrollState==SCROLL_STATE_IDLE)
	  {
		  //滑动到底部
		  if (owner.lastVisibleItem==owner.listView.getAdapter().getCount()-1-1)	  
			  {
			  	Log.i("EndLoadListView","onScrollStateChanged");
			  	//加载更多
			  	if (owner.listener != null) {
					owner.listener.onLoadMore();
				}
			  }
		  else if (view.getFirstVisiblePosition() == 0) {
				Log.d("dc", "顶部");
				//滚动到顶部
				if (owner.listener != null) {
					owner.listener.onReachTop();
				}
			}
	  }	  
	  // Only finger-drag scrolling sets the flag; a fling or idle clears it, so onScroll stops
	  // reporting direction once the finger lifts.
	  if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.scrolling = true;
		} else{
			owner.scrolling = false;
		}
  }


  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//可见的最后一项减去一个引导view，再减去加载更多view
		owner.lastVisibleItem = firstVisibleItem + visibleItemCount -1 - 1;
		
		if (owner.scrolling) {
			//向上滚动的
			if (firstVisibleItem > owner.previousFirstItem) {
				Log.d("dc", "上滑");
				if (owner.listener != null) {
					owner.listener.onScrollUp();
				}
			}
			//向下滚动的
			if (firstVisibleItem < owner.previousFirstItem) {
				Log.d("dc", "下滑");
				// A downward scroll reports onReachTop, the same callback as stopping at the first
				// row.
				if (owner.listener != null) {
					owner.listener.onReachTop();
				}
			}
			if (firstVisibleItem != owner.previousFirstItem) {
				owner.previousFirstItem = firstVisibleItem;
			}
		}
	}

 
}
