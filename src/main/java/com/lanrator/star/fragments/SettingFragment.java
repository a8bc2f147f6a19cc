/*
 * Settings screen with an about row, a version check, cache clearing, a play toggle and a logout
 * button. The root view is inflated once and cached; initViews binds the views, reads the play
 * flag and login state from AppPrefs, and sends every click to onClick. The toggle's background
 * follows the enabled field, which is written back to AppPrefs on each tap. Login state is read
 * again in onResume so the logout button reflects logins made on other screens.
 */
package com.lanrator.star.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrator.star.R;
import com.lanrator.star.StarApplication;
import com.lanrator.star.activities.AboutUsActivity;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.VersionUtil;
import com.umeng.update.c;

public class SettingFragment extends Fragment implements OnClickListener{
	private View rootView;
	ToggleButton switchButton;
	RelativeLayout aboutLayout;
	RelativeLayout checkVersionLayout;
	RelativeLayout clearCacheLayout;
	TextView versionText;
	/**
	 * Local copy of AppPrefs.isCanPlay; anniu_nor is shown when true and anniu_sel when false.
	 */
	boolean enabled;
	/**
	 * Kept in a field rather than a local; ClearCacheRunnable receives this fragment and runs one
	 * second after the dialog opens.
	 */
	MaterialDialog progressDialog;
	Button logoutButton;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same caching as RankFragment: views are bound once, and later calls detach the cached
		// root from its old parent before returning it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_set, null);
			initViews();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void initViews() {
		switchButton = (ToggleButton) rootView.findViewById(R.id.toggleBtn);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.aboutUs);
		checkVersionLayout = (RelativeLayout) rootView
				.findViewById(R.id.check_version);
		versionText = (TextView) rootView.findViewById(R.id.version);
		clearCacheLayout= (RelativeLayout) rootView.findViewById(R.id.clear_cache);
		logoutButton= (Button) rootView.findViewById(R.id.btn_logout);
		
		versionText.setText("V"+VersionUtil.getVersionName(getActivity()));
		enabled=AppPrefs.isCanPlay(getActivity());
		if (!enabled) {
			switchButton.setBackgroundResource(R.drawable.anniu_sel);
		}else {
			switchButton.setBackgroundResource(R.drawable.anniu_nor);
		}
		
		// Logout is clickable only while logged in; otherwise it gets the code_sel background and
		// ignores taps.
		if (AppPrefs.isLoggedIn(getActivity())) {
			logoutButton.setClickable(true);
			logoutButton.setBackgroundResource(R.drawable.zhuxiao_pre);
		}else {
			logoutButton.setClickable(false);
			logoutButton.setBackgroundResource(R.drawable.code_sel);
		}

		aboutLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == aboutLayout) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), AboutUsActivity.class);
			startActivity(intent);
		} else if (v == checkVersionLayout) {
			checkUpdate();
		} else if (v == clearCacheLayout) {
			// The dialog cannot be cancelled by the user; the image cache is cleared at once and
			// ClearCacheRunnable runs 1000 ms later on the thread that handled the click.
			progressDialog = new MaterialDialog.Builder(getActivity())
			.progress(true, 0, false).content("正在清除缓存").cancelable(false).show();
			StarApplication.imageCache.clear();
			new Handler().postDelayed(new ClearCacheRunnable(this), 1000);
		}else if (v == switchButton) {
			// Each tap flips enabled, the background and the stored flag together, so all three
			// stay in step.
			if (!enabled) {
				switchButton.setBackgroundResource(R.drawable.anniu_nor);
				AppPrefs.setCanPlay(getActivity(), true);
				enabled=true;
			}else {
				switchButton.setBackgroundResource(R.drawable.anniu_sel);
				AppPrefs.setCanPlay(getActivity(), false);
				enabled=false;
			}
		}else if (v == logoutButton) {
			// Only the background and the stored flag change here; the button stays clickable
			// until the next onResume or initViews.
			logoutButton.setBackgroundResource(R.drawable.code_sel);
			AppPrefs.setLoggedIn(getActivity(), false);
		}
	}

	private void checkUpdate() {
		c.d(false);
		c.c(false);
		c.a(new SettingUpdateListener(this));
		c.b(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the check from initViews, since the cached root means initViews does not run
		// again on return.
		if (AppPrefs.isLoggedIn(getActivity())) {
			logoutButton.setClickable(true);
			logoutButton.setBackgroundResource(R.drawable.zhuxiao_pre);
		}else {
			logoutButton.setClickable(false);
			logoutButton.setBackgroundResource(R.drawable.code_sel);
		}
	}
	
}
