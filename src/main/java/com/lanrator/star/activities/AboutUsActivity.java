/*
 * Shows the about page in a WebView with JavaScript enabled, under a custom navigation bar whose
 * back button gets an AboutUsCloseListener. A loading overlay stays visible until the
 * WebViewClient reports that the page has finished. PostHandler is a separate helper that reopens
 * a date picker with a new title through a Handler.
 */
package com.lanrator.star.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.widget.CustomNavigationLayout;

/**
 * Static page that loads the API's about page (base URL setting + aboutPath) in a WebView and
 * hides the loading overlay once the page finishes.
 */
public class AboutUsActivity extends ActionBarActivity implements
		View.OnClickListener{
	WebView webView;
	View loadingView;
	/**
	 * Built when the activity object is created, so it uses the ApiConfig values of that moment;
	 * later changes to them do not affect this page.
	 */
	String aboutUrl=ApiConfig.baseUrl+ApiConfig.aboutPath;
	boolean isLoaded=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initViews();
	}

	public void initViews(){
		MyLog.e(aboutUrl);
		webView=(WebView)findViewById(R.id.webView);
		loadingView=findViewById(R.id.view_loading);
		CustomNavigationLayout navigationLayout=(CustomNavigationLayout)findViewById(R.id.navigation_layout);
		navigationLayout.setTitleDate(getString(R.string.about_us));
		navigationLayout.setBackBtnDate(new AboutUsCloseListener(this));
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(aboutUrl);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {

				// onPageFinished also fires for failed loads, so the overlay is removed even when
				// the page cannot be shown.
				loadingView.setVisibility(View.GONE);
			}
			});
	}

    class PostHandler {
        final AboutUsActivity activity = AboutUsActivity.this;
        String title;
        String content;
        DatePickerDialog datePicker;
        /**
         * Bound to the Looper of the thread that creates this PostHandler, so postTask runs its
         * Runnable on that thread.
         */
        Handler handler=new Handler();
        public void postTask(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (datePicker != null) {
                        datePicker.setTitle(title);
                        // An open picker is dismissed and then shown again, so the Runnable always
                        // ends with it showing; while datePicker is null the Runnable does
                        // nothing.
                        if (datePicker.isShowing()) {
                            datePicker.dismiss();
                        }
                        datePicker.show();
                    }
                }
            });
        }
    }

	@Override
	public void onClick(View v) {

	}

}
