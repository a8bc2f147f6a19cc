/*
 * Hosts five fragment tabs in a FragmentTabHost and quits only when back is pressed twice within
 * two seconds. fragmentClasses, tabTitles and tabIcons are parallel arrays read by the same index,
 * and each tab is tagged with the simple name of its fragment class.
 */
package com.lanrator.star.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.fragments.CollectFragment;
import com.lanrator.star.fragments.MainFragment;
import com.lanrator.star.fragments.PraiseFragment;
import com.lanrator.star.fragments.RankFragment;
import com.lanrator.star.fragments.SettingFragment;
import com.lanrator.star.util.ToastUtils;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		// setup must run before addTab; it binds the host to the support fragment manager and the
		// realtabcontent container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		// The bound of 5 matches the length of all three arrays, so changing a tab means editing
		// each array at the same index.
		for (int index = 0; index < 5; index++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(fragmentClasses[index].getSimpleName()).setIndicator(createTabView(index));
			tabHost.addTab(tabSpec, fragmentClasses[index], null);
		}

		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	private View createTabView(int index) {
		// Builds the tab indicator from item_main_tab, filling its icon and title from the arrays
		// at index.
		View tabView = inflater.inflate(R.layout.item_main_tab, null);
		ImageView iconView = (ImageView) tabView.findViewById(R.id.tabImage);
		TextView textView = (TextView) tabView.findViewById(R.id.tabTextView);

		iconView.setImageResource(tabIcons[index]);
		textView.setText(tabTitles[index]);

		return tabView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes the key, so the default back handling never closes the
		// activity.
		boolean value = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackTime starts at 0, so the first press always shows the quit toast; a second
			// press 1500 ms later is within 2000 ms and exits, while one 2500 ms later just shows
			// the toast again.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				ToastUtils.showToast(this, getString(R.string.quit));
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				// System.exit(0) ends the whole process after finish(), not just this activity.
				System.exit(0);
			}
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	private FragmentTabHost tabHost;
	private LayoutInflater inflater;

	private Class[] fragmentClasses = { MainFragment.class, PraiseFragment.class, RankFragment.class,
			CollectFragment.class, SettingFragment.class };
	private int[] tabTitles = { R.string.main, R.string.praise, R.string.rank, R.string.collect, R.string.setting };
	// 图标
	private int[] tabIcons = { R.drawable.selector_main, R.drawable.selector_praise, R.drawable.selector_rank,
			R.drawable.selector_collect, R.drawable.selector_setting };

	private Long lastBackTime = 0L;
}
