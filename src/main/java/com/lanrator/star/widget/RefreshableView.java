/*
 * A pull-to-refresh ListView with a load-more footer that starts hidden and is toggled by
 * showFooter and hideFooter. Its package-private fields previousFirstItem, lastVisibleItem and
 * scrolling are written by RefreshScrollListener, which also reports scroll events to the listener
 * set here.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrator.star.R;

/**
 * 下拉刷新，滑动到底部加载更多
 */
public class RefreshableView extends PullToRefreshListView{
	int previousFirstItem;
	int lastVisibleItem;
	ListView listView;
	Context context;
	View footerView;
	boolean scrolling=false;
	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	
	ListEventListener listener;
	public static interface ListEventListener{
		/**加载更多*/
		void onLoadMore();
		/**滚动条置顶回调*/
		void onReachTop();
		/**上滑回调*/
		void onScrollUp();
	}
	
	public void setListener(ListEventListener listener){
		this.listener=listener;
	}
	
	private void initView() {
		this.listView = this.getRefreshableView();
		this.listView.setVisibility(View.VISIBLE);
		if(this.listView.getFooterViewsCount()>0){
			listView.removeFooterView(footerView);
		}
		footerView = View.inflate(context, R.layout.refresh_list_footer, null);
		footerView.setVisibility(View.GONE);
		// Once added, the footer is counted in the list adapter's count, and it is one of the rows
		// the scroll listener's end check subtracts.
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new RefreshScrollListener(this));
	}
	
	/**
	 * 底部脚布局显示
	 */
	public void showFooter() {
		footerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 底部脚布局隐藏掉
	 */
	public void hideFooter(){
		footerView.setVisibility(View.GONE);
	}
	
	/**
	 * 移除底部脚布局
	 */
	public void removeFooter(){
		// After removal, showFooter and hideFooter still change the detached view, but nothing
		// appears in the list.
		if(listView.getFooterViewsCount() >0){
			listView.removeFooterView(footerView);
		}
	}

}
