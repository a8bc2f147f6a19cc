/*
 * A GridView measured to the full height of all its rows instead of scrolling inside itself.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度完全展开的GridView
 */
public class UnGridView extends GridView {
	public UnGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public UnGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public UnGridView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
		// bits carry the mode. AT_MOST with that size lets the grid take the height of every row.
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

}
