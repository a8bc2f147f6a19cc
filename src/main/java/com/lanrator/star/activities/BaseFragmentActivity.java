/*
 * Base activity that forwards each onResume and onPause to static com.umeng.analytics hooks, so
 * subclasses get them without code of their own.
 */
package com.lanrator.star.activities;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

	public BaseFragmentActivity() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.c.b(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.c.a(this);
	}

}
