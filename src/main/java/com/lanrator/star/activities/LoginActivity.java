/*
 * Logs a user in with a phone number and a code sent to that number. The countdown button checks
 * the number and asks LoginPresenter to send the code; the login button checks the number and
 * code, shows a modal progress dialog and asks the presenter to log in. Results come back through
 * onCodeSent, the three error callbacks or onModelReceived. A successful login stores the user,
 * marks the app as logged in, returns RESULT_OK and puts the uid in ApiConfig.userId.
 */
package com.lanrator.star.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanrator.star.R;
import com.lanrator.star.callback.UserInfoView;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.AuthCode;
import com.lanrator.star.model.Modle;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.presenter.LoginPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.CountdownButton;

/**
 * 登录
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener, UserInfoView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The presenter takes this activity as both context and UserInfoView, so its results come
		// back through the callback methods below.
		loginPresenter = new LoginPresenter(this, this);

		initViews();
	}

	public void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		countdownButton = (CountdownButton) findViewById(R.id.btnCountdown);
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		loginButton = (Button) findViewById(R.id.btnLogin);

		// 注册事件
		backButton.setOnClickListener(this);
		countdownButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == countdownButton) {
			String mobile = mobileEdit.getText().toString();
			// A number must be non-empty, eleven characters long and start with 1, so 13800000000
			// passes while a ten-digit number or one starting with 2 fails; every failure shows
			// login_error_2. The empty check runs first so that substring(0, 1) never meets an
			// empty string.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			}else if(mobile.length()!=11){
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			}else if(!mobile.substring(0, 1).equals("1")) {
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			} else {
				// The countdown starts before the request returns; onRequestError stops it so that
				// a failed send can be retried.
				countdownButton.startCountdown();
				loginPresenter.sendCode(mobile);
				codeEdit.requestFocus();
			}
		} else if (v == loginButton) {
			String mobile = mobileEdit.getText().toString();
			String code = codeEdit.getText().toString();

			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			}else if(mobile.length()!=11){
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			}else if(!mobile.substring(0, 1).equals("1")){
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			}else if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast(this, getString(R.string.login_error_2));
			} else {
				// This modal, non-cancelable progress dialog is the only place loadingDialog is
				// assigned, and both the failure and success callbacks dismiss it.
				loadingDialog = new MaterialDialog.Builder(this)//
						.progress(true, 0, false)//
						.content("登陆中...")//
						.cancelable(false)//
						.show();
				loginPresenter.login(mobile, code);
			}
		}
	}

	@Override
	public void onCodeSent(String json) {
		Gson gson = new Gson();
		AuthCode authCode = gson.fromJson(json, AuthCode.class);
		MyLog.e("getCodeSuccess");
	}

	@Override
	public void onRequestError(ApiResponse response, int errorCode) {
		MyLog.e("getCodeFailure"+errorCode);
		countdownButton.stopCountdown();
		// Only -1 and 400 show a toast; any other code just stops the countdown.
		if (errorCode == -1) {
			ToastUtils.showToast(this, getString(R.string.net_error));
		} else if (errorCode == 400) {
			ToastUtils.showToast(this, getString(R.string.login_error_2));
		}
	}

	@Override
	public void onUserRequestFailed(ApiResponse response, int errorCode) {
		MyLog.e("getQuickLoginFaliure"+errorCode);
		if (errorCode == -1) {
			ToastUtils.showToast(this, getString(R.string.net_error));
		} else {
			ToastUtils.showToast(this, getString(R.string.login_error_2));
		}

		// loadingDialog is created only by the login click, so this callback relies on a login
		// having been started.
		loadingDialog.dismiss();
	}

	@Override
	public void onModelReceived(UserInfo data) {
		onLoginSuccess(data);
	}

	public void onLoginSuccess(UserInfo userInfo) {
		MyLog.e("userInfogetType" + userInfo.getType() + "+++++++++++++++++++++++++++getUid" + userInfo.getUid());
		// The phone is read from the field at the moment of success, so any edits made while the
		// request ran are what gets saved.
		userInfo.setPhone(mobileEdit.getText().toString());
		AppPrefs.saveUserInfo(this, userInfo);
		AppPrefs.setLoggedIn(this, true);
		// RESULT_OK tells the calling activity to reload its state. ApiConfig.userId receives the
		// uid, which FilmDetailsActivity sends as "uid".
		setResult(RESULT_OK);
		// finish() does not return early, so the dialog is still dismissed and userId is still set
		// after it.
		finish();
		loadingDialog.dismiss();
		ApiConfig.userId = userInfo.getUid();
	}

	@Override
	public void onRequestFailed(ApiResponse response, int errorCode) {
		MyLog.e("getInitDataFailure"+errorCode);
		// Uses Toast directly instead of ToastUtils, with the same split between -1 and other
		// codes as onUserRequestFailed.
		if (errorCode == -1) {
			Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, getString(R.string.login_error_2), Toast.LENGTH_SHORT).show();
		}
		loadingDialog.dismiss();
	}

	CountdownButton countdownButton;
	EditText mobileEdit;
	EditText codeEdit;
	Button loginButton;
	Button backButton;

	MaterialDialog loadingDialog;

	LoginPresenter loginPresenter;
}
