/*
 * Rebuilds one child per adapter item on the first layout after a data change, then on every
 * layout places the children side by side at their natural widths, shifted left by scrollOffset.
 * Drags move scrollOffset within 0 to maxOffset and ask for another layout; taps map to a child
 * and go to performItemClick.
 */
package com.lanrator.star.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: lays every item of its adapter out in one row and scrolls it sideways by drag.
 */
public class HorizontalListview extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);
	GestureDetector gestureDetector;
	// true when the items must be built again from the adapter
	boolean dataChanged = false;
	// false while a new layout is due
	boolean layoutValid = false;
	// how far the row is scrolled to the left, in px
	private int scrollOffset = 0;
	/**
	 * The largest scrollOffset at which the last child's right edge still reaches the view's right
	 * edge; 0 when the items fit.
	 */
	private int maxOffset = 0;

	public HorizontalListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the step since the last event, positive for a leftward drag; with
				// maxOffset 50 and offset 40, a step of 20 stops at 50 and a step of -60 stops at
				// 0.
				scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) distanceX));
				// one layout request at a time; it places the row at the latest offset
				if (layoutValid) {
					layoutValid = false;
					post(new LayoutRequestRunnable(HorizontalListview.this));
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// A child's index is its adapter position, because onLayout adds exactly
						// one child per item in adapter order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
		setOnTouchListener(new HorizontalTouchListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		// Unregistering first stops the old adapter from notifying this view after the swap.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		dataChanged = true;
		layoutValid = false;
		resetState();
		requestLayout();
	}

	/** Back to the start of the row. */
	void resetState() {
		scrollOffset = 0;
	}

	void clearItems() {
		removeAllViewsInLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// the row keeps no selection
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) return;
		if (dataChanged) {
			clearItems();
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
			dataChanged = false;
		}
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// WRAP_CONTENT yields an unspecified width, so the child takes its natural width; a
			// fixed width is kept exactly; height is always the view's own.
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Undoes the shift to get the total width: three 100 px children in a 250 px view at
		// offset 30 end at x 270, so 270 + 30 - 250 = 50.
		maxOffset = Math.max(0, x + scrollOffset - (right - left));
		layoutValid = true;
	}
}
