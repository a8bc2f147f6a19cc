/*
 * Wraps a PullToRefreshScrollView that holds content supplied through addView, with loading, error
 * and empty panels and a contentFrame that showContent hides and the other show methods show. Pull
 * gestures and the retry button are forwarded to a ScrollRefreshListener, and finishRefreshDelayed
 * ends the pull animation half a second later. showError and showEmpty keep the content visible
 * while their panel shows. Every show method uses contentView, so addView must have run first.
 */
package com.lanrator.star.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrator.star.R;

public class StatePullToRefreshScrollView extends RelativeLayout implements
		PullToRefreshBase.OnRefreshListener2<ScrollView>{
	public interface ScrollRefreshListener {
		void onPullDown();
		void onPullUp();
		void onRetry();

		void onEmptyAction();
	}
	private boolean refreshing;
	ScrollRefreshListener refreshListener;
	
	private View loadingView;
	private View errorView;
	private View contentView;
	private View emptyView;
	private FrameLayout contentFrame;
	PullToRefreshScrollView pullView;
	private LinearLayout contentLayout;
	private TextView emptyMessage;
	private Button retryButton;
	private boolean noMoreData;//表示没更多纪录，不用做刷新了这个时候只要提示“没更多数据”就好了
	
	public boolean setNoMoreData(Boolean value) {
		noMoreData = value;
		return noMoreData;
	}


	public void setStatePullToRefreshListener(ScrollRefreshListener listener) {
		this.refreshListener = listener;
	}
	
	public StatePullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public StatePullToRefreshScrollView(Context context) {
		super(context);
		initView(context);
	}
	
	public void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_scrollview, this);
		loadingView=this.findViewById(R.id.view_loading);
		errorView=this.findViewById(R.id.view_error);
		this.contentLayout=(LinearLayout)findViewById(R.id.layout);
		contentFrame=(FrameLayout)findViewById(R.id.framelayout);
		this.emptyView=findViewById(R.id.view_empty);
		this.emptyMessage=(TextView)emptyView.findViewById(R.id.tv_empty);
		this.retryButton=(Button)findViewById(R.id.btn_refresh);
		pullView=(PullToRefreshScrollView)this.findViewById(R.id.PullToRefreshScrollView);
		pullView.setOnRefreshListener(this);
		retryButton.setOnClickListener(new ScrollViewClickListener(this));
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// Called without a null check, so setStatePullToRefreshListener must run before the first
		// pull; the same holds for onPullUp.
		refreshListener.onPullDown();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		refreshListener.onPullUp();
	}

	/**
	 * 延迟结束刷新。
	 */
	public void finishRefreshDelayed() {
		new Handler(Looper.getMainLooper())
				.postDelayed(new ScrollViewRefreshCompleteRunnable(this), 500);
	}
	
	public void setContentHeightMinusTriple(Context context,int dimenValue){
			DisplayMetrics metrics=new DisplayMetrics();
			((Activity)(context)).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Height is the screen height minus three times dimenValue, both in pixels: 1920 − 3 ×
			// 100 = 1620. The context must be an Activity for the cast above.
			int height=metrics.heightPixels-dimenValue*3;
			LinearLayout.LayoutParams layoutParam= new LinearLayout.LayoutParams(metrics.widthPixels,height);
			contentFrame.setLayoutParams(layoutParam);
	}
	
	public void setContentHeightMinusMargin(Context context,int dimenValue){
		DisplayMetrics metrics=new DisplayMetrics();
		((Activity)(context)).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Subtracts one margin instead of three: 1920 − 100 = 1820; the new params use the full
		// screen width.
		int height=metrics.heightPixels-dimenValue;
		LinearLayout.LayoutParams layoutParam= new LinearLayout.LayoutParams(metrics.widthPixels,height);
		contentFrame.setLayoutParams(layoutParam);
	}
	
	@Override
	public void addView(View childView){
		// Only this one-argument overload is redirected; children added with layout params,
		// including those declared in XML, go to this RelativeLayout itself.
		this.contentView=childView;
		// Index 0 puts the content before any child contentLayout already has.
		this.contentLayout.addView(childView,0);
	}
	
	public void showLoading(){
		this.loadingView.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.contentFrame.setVisibility(View.VISIBLE);
	}
	
	public void showError(){
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.VISIBLE);
		// Content stays visible while the error panel shows, unlike in showLoading.
		showContentView();
		this.emptyView.setVisibility(View.GONE);
		this.contentFrame.setVisibility(View.VISIBLE);
	}
	public void showContent(){
		this.contentView.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.contentFrame.setVisibility(View.GONE);
	}
	
	public void showEmpty(String message){
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
		showContentView();
		this.emptyView.setVisibility(View.VISIBLE);
		emptyMessage.setText(message);
		this.contentFrame.setVisibility(View.VISIBLE);
	}
	
	public void showContentView()
	{
		
		this.contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置刷新模式
	 */
	public void setMode(PullToRefreshBase.Mode mode) {
		this.pullView.setMode(mode);
	}

	public void resetAndRefresh() {
		// refreshing is cleared at once, while the animation ends 500 ms later.
		refreshing = false;
		finishRefreshDelayed();
	}

	private void clearRefreshing() {
		refreshing = false;
	}

}
