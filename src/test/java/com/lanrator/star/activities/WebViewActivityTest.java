/*
 * Checks the web page screen with no real loading. ShadowWebView records each load, and the tests
 * stand in for the engine by calling the WebViewClient callbacks and pushing history entries
 * themselves. open starts WebViewActivity with url and name extras and keeps the shadow and the
 * client the activity installed. The tests cover link handling, going back through history, and
 * the error view with its refresh.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 8: the web page a banner opens. The WebView loads nothing here: its shadow plays the engine. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestBase {
    private static final String FIRST = "http://127.0.0.1/page/notice", LINK = "http://127.0.0.1/page/schedule";
    private WebViewActivity web;
    private ShadowWebView engine;
    private WebViewClient client;

    private void open() {
        web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", FIRST).putExtra("name", "大赛启事")).setup().get();
        engine = shadowOf(web.webView);
        client = engine.getWebViewClient();
    }

    @Test
    public void loadsTheUrlWithItsTitleAndBackWalksTheHistoryThenCloses() {
        open();
        assertEquals(FIRST, engine.getLastLoadedUrl());
        assertEquals("大赛启事", ((TextView) web.findViewById(R.id.tv_name_web)).getText().toString());
        // The shadow's history is filled by hand with each page, so back has entries to walk.
        engine.pushEntryToHistory(FIRST);
        // Returning true means the activity handles the link itself by loading LINK into the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, LINK));
        assertEquals(LINK, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(LINK);

        // The first back goes to the previous entry; the second, with no earlier page, closes the
        // activity.
        web.onBackPressed();
        assertEquals(FIRST, web.webView.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void loadErrorShowsTheErrorViewWhoseRefreshLoadsTheFirstUrlAgain() {
        open();
        client.shouldOverrideUrlLoading(web.webView, LINK);
        // Callbacks arrive in engine order: start, error, finish. The error view must still show
        // after onPageFinished, so finishing a failed page does not hide it.
        client.onPageStarted(web.webView, LINK, null);
        client.onReceivedError(web.webView, -2, "net::ERR_CONNECTION_REFUSED", LINK);
        client.onPageFinished(web.webView, LINK);
        assertEquals(View.VISIBLE, web.errorView.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());

        web.errorView.findViewById(R.id.btn_refresh).performClick();
        // Refresh reloads FIRST, the URL from the intent, not the failed LINK; a clean start and
        // finish then bring back the WebView.
        assertEquals(FIRST, engine.getLastLoadedUrl());
        client.onPageStarted(web.webView, FIRST, null);
        client.onPageFinished(web.webView, FIRST);
        assertEquals(View.GONE, web.errorView.getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());
    }
}
