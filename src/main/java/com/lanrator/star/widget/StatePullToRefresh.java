/*
 * Wraps a pull-to-refresh list with a loading view and a state panel for network errors and empty
 * results, and coordinates pull refresh and load-more with a RefreshListener. actionState records
 * which panel is shown and makes each show method a no-op when repeated, while loadingState
 * records which kind of load is pending so that resumeLoading can end it the right way. A
 * refreshing flag, shared by pull refresh and load-more, blocks a second load until resumeLoading
 * clears it, so callers must call resumeLoading after each load finishes. Scroll events from the
 * list are passed on to an optional ViewControlListener.
 */
package com.lanrator.star.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.R;
import com.lanrator.star.util.MyLog;

@SuppressLint("Recycle")
public class StatePullToRefresh extends FrameLayout implements
		PullToRefreshBase.OnRefreshListener2<ListView>, RefreshableView.ListEventListener {
	
	public enum EmptyStateStyle{
		EmptyStateNullAction,
		EmptyStateWithAction,
	}
	
	public interface RefreshListener {
		void onRefresh(PullToRefreshBase<ListView> refreshView);

		void onLoadMore();

		void onRetry();

		void onEmptyAction();
	}

	// 是否正在加载
	private boolean refreshing;
	RefreshListener stateListener;
	private ViewControlListener viewControlListener;
	enum ActionState {
		LoadingState,
		ContentState,
		NetErrorState,
		EmptyState
	}
	private LoadingState loadingState;
	
	public LoadingState getLoadingState() {
		return loadingState;
	}

	ActionState actionState;

	private View loadingView;
	private View stateView;
	private ImageView stateImage;
	private TextView stateMsg;
	private Button actionButton;

	private EmptyStateStyle emptyStateStyle;
	
	private ListView listView;
	private boolean noMoreData;//表示没更多纪录，不用做刷新了这个时候只要提示“没更多数据”就好了
	
	/**
	 * Returns the value just stored; while it is true, load-more only hides the footer.
	 */
	public boolean setNoMoreData(Boolean value) {
		noMoreData = value;
		return noMoreData;
	}


	public void setStatePullToRefreshListener(RefreshListener listener) {
		stateListener = listener;
	}
	
	public void setViewControlListener(ViewControlListener listener){
		this.viewControlListener=listener;
	}

	public StatePullToRefresh(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// initView must run first: it creates refreshableView, which applyAttributes then uses,
		// and it leaves the view in the loading state.
		initView(context);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.StatePullToRefresh);
		// Reads the divider height in pixels, with 0 when the attribute is absent.
		dividerHeight = ta.getDimensionPixelSize(R.styleable.StatePullToRefresh_dividerHeight, 0);
		refreshableView.getRefreshableView().setDividerHeight(dividerHeight);
		ta.recycle();
	}
	
	private int dividerHeight=0;
	/**
	 * 设置分隔线高度
	 * @param dividerHeight int dp
	 */
	public void setDividerHeight(int dividerHeight){
		DisplayMetrics metrics=this.getContext().getResources().getDisplayMetrics();
		// Converts dp to pixels with rounding: at density 1.5, 7 dp is 10.5, plus 0.5 gives 11.
		dividerHeight=(int) (metrics.density*dividerHeight + 0.5f);
		this.refreshableView.getRefreshableView().setDividerHeight(dividerHeight);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_state_pull_to_refresh, this);
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		loadingView = findViewById(R.id.loading_view);
		stateView = findViewById(R.id.state_view);
		stateImage = (ImageView) findViewById(R.id.state_image_view);
		stateMsg = (TextView) findViewById(R.id.state_msg_tv);
		actionButton = (Button) findViewById(R.id.state_action_btn);
		
		refreshableView.setListener(this);//设置滚动监听器
		refreshableView.setOnRefreshListener(this);//设置下拉刷新监听器
		actionButton.setOnClickListener(new ActionClickListener(this));
		listView = refreshableView.getRefreshableView();
		// The ListView then also switches between itself and stateView on its own as its adapter
		// becomes empty or not, alongside the show methods below.
		listView.setEmptyView(stateView);
		// Runs last, after every view it touches has been found; actionState is still null here,
		// so the guard passes.
		showLoadingState();
	}
	
	public ListView getRefreshableView(){
		return refreshableView.getRefreshableView();
	}

	RefreshableView refreshableView;

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// A second pull while a pull refresh is running only schedules the end of the pull
		// animation and does not call onRefresh again.
		if (refreshing && loadingState == LoadingState.LoadingStateRefresh) {  
			// 正在刷新，直接结束这次下拉
			finishRefreshDelayed();
			return;  
		}
		if (stateListener != null) {
			loadingState = LoadingState.LoadingStateRefresh;
			refreshing = true;
			stateListener.onRefresh(refreshView);
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
	}
	
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		if(noMoreData){
			refreshableView.hideFooter();//没有更多消息
		}else {
			// A load-more during a running pull refresh or load-more hides the footer and starts
			// nothing, so the running load keeps its state.
			if (refreshing) {  
				// 正在刷新或加载更多，隐藏底部布局
				refreshableView.hideFooter();
				return;
			}
			// loadingState is set before onLoadMore runs, so a resumeLoading call made from inside
			// the callback already ends a load-more.
			if (stateListener != null) {
				loadingState = LoadingState.LoadingStateLoadMore;
				refreshing = true;
				refreshableView.showFooter();
				stateListener.onLoadMore();
			}
		}
	}
	
	/**
	 * 按当前加载状态结束加载
	 */
	public void resumeLoading(){
		MyLog.e("-0----------------mLoadingState:"+loadingState);
		// loadingState is set to LoadingStateInit by the constructor, so the switch has a value;
		// after a load it keeps its last value, so a repeated call repeats that ending.
		switch (loadingState) {
			case LoadingStateInit:
				resumeInit();
				break;
			case LoadingStateRefresh:
				resumeRefresh();
				break;
			case LoadingStateLoadMore:
				resumeLoadMore();
				break;
		default:
			break;
		}
	}
	
	/**
	 * 结束初始化加载
	 */
	private void resumeInit(){
		// Leaves refreshing unchanged; only the pull animation is ended after the delay.
		finishRefreshDelayed();
	}
	/**
	 * 清除刷新状态并结束刷新动画
	 */
	private void resumeRefresh(){
		refreshing = false;
		finishRefreshDelayed();
	}
	/**
	 * 清除刷新状态并隐藏底部布局
	 */
	private void resumeLoadMore(){
		refreshing = false;
		refreshableView.hideFooter();
	}

	public void showLoadingState() {
		// Besides swapping panels, this resets loadingState to LoadingStateInit, so a later
		// resumeLoading takes the init path.
		if (actionState != ActionState.LoadingState) {
			actionState = ActionState.LoadingState;
			loadingState = LoadingState.LoadingStateInit;
			refreshableView.setVisibility(GONE);
			loadingView.setVisibility(VISIBLE);
			stateView.setVisibility(GONE);
		}
	}

	public void showContentState() {
		if (actionState != ActionState.ContentState) {
			actionState = ActionState.ContentState;
			refreshableView.setVisibility(VISIBLE);
			loadingView.setVisibility(GONE);
			stateView.setVisibility(GONE);
		}
	}

	public void showNetError() {
		if (actionState != ActionState.NetErrorState) {
			actionState = ActionState.NetErrorState;
			refreshableView.setVisibility(VISIBLE);
			loadingView.setVisibility(GONE);
			stateView.setVisibility(VISIBLE);
			stateMsg.setText(R.string.dialog_net_failure);
			actionButton.setVisibility(VISIBLE);
			// ActionClickListener turns a click on this reload button into onRetry.
			actionButton.setText(R.string.reload);
		}
	}

	public void setEmptyStateStyle(EmptyStateStyle style){
		this.emptyStateStyle=style;
	}
	
	public void showEmptyWithImage(final int imgId, 
			final int stringId, final int buttonstringId) {
		// Once the empty state is shown, later calls change nothing, including the image and the
		// text.
		if (actionState != ActionState.EmptyState) {
			if(emptyStateStyle==null){
				emptyStateStyle=EmptyStateStyle.EmptyStateNullAction;
			}
			if(emptyStateStyle==EmptyStateStyle.EmptyStateNullAction){
				actionButton.setVisibility(View.GONE);
			}
			// The WithAction style only relabels the button; its visibility stays as the previous
			// state left it, for example visible after showNetError.
			if(emptyStateStyle==EmptyStateStyle.EmptyStateWithAction){
				actionButton.setText(buttonstringId);
			}
			actionState = ActionState.EmptyState;
			refreshableView.setVisibility(VISIBLE);
			loadingView.setVisibility(GONE);
			stateView.setVisibility(VISIBLE);
			stateImage.setImageResource(imgId);
			stateMsg.setText(stringId);
		}
	}
	
	/**
	 * Works like showEmptyWithImage, but takes the text as a string and leaves stateImage as it
	 * was.
	 */
	public void showEmptyWithMessage(final String message, final int buttonstringId) {
		if (actionState != ActionState.EmptyState) {
			if(emptyStateStyle==null){
				emptyStateStyle=EmptyStateStyle.EmptyStateNullAction;
			}
			if(emptyStateStyle==EmptyStateStyle.EmptyStateNullAction){
				actionButton.setVisibility(View.GONE);
			}
			if(emptyStateStyle==EmptyStateStyle.EmptyStateWithAction){
				actionButton.setText(buttonstringId);
			}
			actionState = ActionState.EmptyState;
			refreshableView.setVisibility(VISIBLE);
			loadingView.setVisibility(GONE);
			stateView.setVisibility(VISIBLE);
			stateMsg.setText(message);
		}
	}
	
	
	/**
	 * 设置按钮可否点击
	 * @param enable
	 */
	public void setButtonClickable(boolean enable){
		this.actionButton.setClickable(enable);
	}

    /**
     * 滚动监听器
     */
	@Override
	public void onReachTop() {
		// With no ViewControlListener set, top and scroll-up events are dropped.
		if(viewControlListener!=null){
			viewControlListener.onTopReached();
		}
	}
	@Override
	public void onScrollUp() {
		if(viewControlListener!=null){
			viewControlListener.onScrolledUp();
		}
	}
	
	/**
	 * 滚动监听回调
	 */
	public interface ViewControlListener{
		/**滚动条置顶回调*/
		void onTopReached();
		/**上滑回调*/
		void onScrolledUp();
	}




	public static enum LoadingState{

		/**初始化刷新*/
		LoadingStateInit,
		/**下拉刷新*/
		LoadingStateRefresh,
		/**上拉加载更多*/
		LoadingStateLoadMore
	}

	public void finishRefreshDelayed(){
		// Each call posts a new runnable to the main thread 500 ms later, and each one calls
		// onRefreshComplete.
		new Handler(Looper.getMainLooper()).postDelayed(
				new RefreshCompleteRunnable(this), 500);
	}

}
