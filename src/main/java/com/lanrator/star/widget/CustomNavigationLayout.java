/*
 * Navigation bar view that inflates its own layout into itself and offers setters for a title, a
 * back button and a function button. The constructor looks up the four child views once, and every
 * setter then writes straight to one of those fields. The setTitleDate, setBackBtnDate and
 * setFunctionDate overloads choose which property to change by the type of their argument. The
 * combined setters apply several properties in one call.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrator.star.R;

public class CustomNavigationLayout extends RelativeLayout {

	// 返回按钮
	private Button backButton;
	// 功能按钮
	private Button functionButton;
	// 标题
	private TextView titleView;
	// 导航栏主体
	private RelativeLayout navigationLayout;

	public CustomNavigationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Because this view is passed as the root, the layout is attached as its child and the
		// call returns this view, so the lookups below search the inflated children.
		View view = inflater.inflate(R.layout.layout_custom_navigation, this);
		navigationLayout = (RelativeLayout) view
				.findViewById(R.id.layout_navigation);
		titleView = (TextView) view.findViewById(R.id.tv_na_title);
		backButton = (Button) view.findViewById(R.id.btn_na_back);
		functionButton = (Button) view.findViewById(R.id.btn_na_function);
	}

	public void setTitleDate(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Java resolves an int literal such as 16 to this color overload, not the float size overload,
	 * so a size must be written as 16f.
	 */
	public void setTitleDate(int titleTextColor) {
		this.titleView.setTextColor(titleTextColor);
	}
	
	public void setTitleDate(float titleTextSize) {
		// TextView.setTextSize(float) reads the value as scaled pixels (sp).
		this.titleView.setTextSize(titleTextSize);
	}
	
	public void setTitleTextAndColor(String title, int titleTextColor) {
		this.titleView.setTextColor(titleTextColor);
		this.titleView.setText(title);
	}

	public void setTitleTextAndSize(String title, float titleTextSize) {
		this.titleView.setTextSize(titleTextSize);
		this.titleView.setText(title);
	}
	
	public void setTitleSizeAndColor(float titleTextSize, int titleTextColor) {
		this.titleView.setTextColor(titleTextColor);
		this.titleView.setTextSize(titleTextSize);
	}
	
	public void setTitleTextColorAndSize(String title, int titleTextColor, float titleTextSize) {
		this.titleView.setTextSize(titleTextSize);
		this.titleView.setTextColor(titleTextColor);
		this.titleView.setText(title);
	}

	// 设置返回按钮背景图片 不需要点击事件
	public void setBackBtnDate(int backResId) {
		this.backButton.setBackgroundResource(backResId);
	}
	
	public void setBackBtnDate(boolean backBtnVisible) {
		// GONE, not INVISIBLE, also frees the button's space in the layout.
		if (backBtnVisible)
			this.backButton.setVisibility(VISIBLE);
		else
			this.backButton.setVisibility(GONE);
	}
	
    public void setBackBtnDate(Drawable drawable) {
        this.backButton.setBackgroundDrawable(drawable);
    }
	
	// 设置返回按钮点击事件
	public void setBackBtnDate(View.OnClickListener listener) {
		this.backButton.setOnClickListener(listener);
	}
	
	public void setBackBtnBackgroundAndListener(int backResId, View.OnClickListener listener) {
		this.backButton.setOnClickListener(listener);
		this.backButton.setBackgroundResource(backResId);
	}
	
	public void setBackBtnDrawableAndListener(Drawable drawable, View.OnClickListener listener) {
		this.backButton.setOnClickListener(listener);
		this.backButton.setBackgroundDrawable(drawable);
	}

	// 功能按钮
	public void setFunctionDate(boolean functionBtnVisible) {
		if (functionBtnVisible)
			this.functionButton.setVisibility(VISIBLE);
		else
			this.functionButton.setVisibility(GONE);
	}
	
	public void setFunctionDate(Drawable drawable) {
		this.functionButton.setBackgroundDrawable(drawable);
	}
	
	/**
	 * On both buttons the int overload takes a drawable resource id, unlike setTitleDate(int),
	 * which takes a resolved color value.
	 */
	public void setFunctionDate(int backResId) {
		this.functionButton.setBackgroundResource(backResId);
	}
	
	public void setFunctionDate(View.OnClickListener listener) {
		this.functionButton.setOnClickListener(listener);
	}
	
	/**
	 * The text belongs to the button itself, so it is drawn over any background set through the
	 * drawable or resource overloads.
	 */
	public void setFunctionDate(String functionText) {
		this.functionButton.setText(functionText);
	}
	
	/**
	 * Text and listener are applied even when the button is hidden, so they are already in place
	 * if it is shown later.
	 */
	public void setFunctionBtnVisibleTextAndListener(boolean functionBtnVisible, String functionText, View.OnClickListener listener) {
		if (functionBtnVisible)
			this.functionButton.setVisibility(VISIBLE);
		else
			this.functionButton.setVisibility(GONE);
		this.functionButton.setText(functionText);
		this.functionButton.setOnClickListener(listener);
	}
	
	public void setFunctionBtnVisibleDrawableAndListener(boolean functionBtnVisible, Drawable drawable, View.OnClickListener listener) {
		if (functionBtnVisible)
			this.functionButton.setVisibility(VISIBLE);
		else
			this.functionButton.setVisibility(GONE);
		this.functionButton.setBackgroundDrawable(drawable);
		this.functionButton.setOnClickListener(listener);
	}
	
	public void setFunctionBtnVisibleBackgroundAndListener(boolean functionBtnVisible, int backResId, View.OnClickListener listener) {
		if (functionBtnVisible)
			this.functionButton.setVisibility(VISIBLE);
		else
			this.functionButton.setVisibility(GONE);
		this.functionButton.setBackgroundResource(backResId);
		this.functionButton.setOnClickListener(listener);
	}
	
	// 设置导航栏颜色
	@Override
	public void setBackgroundColor(int color){
		// Overridden so the color goes to the inner bar layout instead of this outer container,
		// whose own background stays unchanged.
		this.navigationLayout.setBackgroundColor(color);
	}

}
