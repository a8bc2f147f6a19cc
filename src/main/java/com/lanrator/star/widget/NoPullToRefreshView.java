/*
 * Shows one of four panels (loading, empty, error or caller-supplied data) inside a layout
 * inflated into this RelativeLayout. setDataView must run before any show method, since each of
 * them changes the data view's visibility. Hidden panels are set to GONE, so only the shown one
 * takes up space.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrator.star.R;

public class NoPullToRefreshView extends RelativeLayout  implements View.OnClickListener{

	Context context;
	/**刷新按钮*/
	Button refreshButton;;
	RelativeLayout contentContainer;
	View rootView;
	View loadingView;
	View emptyView;
	TextView emptyTextView;
	View errorView;
	View dataView;
	

	public NoPullToRefreshView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public NoPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public NoPullToRefreshView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public void setDataView(View dataView){
		this.dataView=dataView;
		// Index 0 puts the data view before any child the container already has, so RelativeLayout
		// draws it beneath them.
		contentContainer.addView(dataView,0);
	}

	private void initView()
	{
		// With this as root, inflate attaches the layout to this view and returns this view, so
		// rootView is the view itself.
		this.rootView=LayoutInflater.from(context).inflate(R.layout.layout_no_pull_to_refresh, this);
		contentContainer=(RelativeLayout)findViewById(R.id.relative);
		this.emptyView=rootView.findViewById(R.id.view_empty);
		this.emptyTextView=(TextView)emptyView.findViewById(R.id.tv_empty);
		this.loadingView=rootView.findViewById(R.id.view_loading);
		this.errorView=rootView.findViewById(R.id.view_error);
	}
	
	public Button getButton()
	{
		// The button is looked up on each call and stored, and onClick compares clicks against the
		// stored one, so a click only matches after getButton has run.
		refreshButton=(Button)errorView.findViewById(R.id.btn_refresh);
		return refreshButton;
		
	}
	
	public void showEmpty(String message)
	{
		setVisible(emptyView, true);
		setVisible(loadingView, false);
		setVisible(dataView, false);
		setVisible(errorView, false);
		emptyTextView.setText(message);
	}
	
	public void 	showLoading()
	{
		setVisible(emptyView, false);
		setVisible(loadingView, true);
		setVisible(dataView, false);
		setVisible(errorView, false);
	}
	
	public void 	showContent()
	{
		setVisible(emptyView, false);
		setVisible(loadingView, false);
		setVisible(dataView, true);
		setVisible(errorView, false);
	}
	
	public void 	showError()
	{
		setVisible(emptyView, false);
		setVisible(loadingView, false);
		setVisible(dataView, false);
		setVisible(errorView, true);
	}
	
	private void setVisible(View view,boolean show)
	{
		if(show)
		{
		
			view.setVisibility(View.VISIBLE);
		}
		else
		{
			view.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void onClick(View v) {
		if (v == refreshButton) {
			getDate();
		}
	}
	private void getDate()
	{
		
	}
}
