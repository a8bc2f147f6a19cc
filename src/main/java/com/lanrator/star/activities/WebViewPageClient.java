/*
 * Keeps link navigation inside one WebView and switches the owning WebViewActivity between its web
 * view and its error view. onReceivedError sets the activity's shared hasError flag, and
 * onPageFinished reads that flag to choose which of the two views to show. onPageStarted only
 * hides the error view. This class sets hasError but never clears it.
 */
package com.lanrator.star.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrator.star.util.MyLog;

class WebViewPageClient extends WebViewClient {

    final WebViewActivity outerActivity;

    WebViewPageClient(WebViewActivity activity) {
        outerActivity = activity;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MyLog.e("shouldOverrideUrlLoading");
        view.loadUrl(url);
        // Each URL is loaded into this same WebView, and returning true tells WebView the host has
        // handled the navigation itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MyLog.e(" onPageFinished");
        if (outerActivity.hasError) {
            outerActivity.webView.setVisibility(View.GONE);
            outerActivity.errorView.setVisibility(View.VISIBLE);
        } else {
            outerActivity.webView.setVisibility(View.VISIBLE);
            outerActivity.errorView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MyLog.e("onPageStarted");
        outerActivity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        MyLog.e("onReceivedError");
        outerActivity.hasError = true;
    }
}
