/*
 * Drives the about screen under Robolectric: it checks the title, the page the WebView loads from
 * the test server, the loading view that hides once the page finishes, and the back button. A
 * second test runs a date pick through PostHandler and DatePickerRunnable, then checks the title
 * and the JavaScript call sent to the page.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends AppTestBase {

    @Test
    public void showsTheAboutPageAndClosesOnBack() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_us), ((TextView) about.findViewById(R.id.tv_na_title)).getText().toString());

        WebView webView = (WebView) about.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "setting/about", url);
        assertEquals(View.VISIBLE, about.findViewById(R.id.view_loading).getVisibility());
        // Robolectric's WebView renders nothing, so the test calls the client's onPageFinished
        // itself to move the loading view from VISIBLE to GONE.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, about.findViewById(R.id.view_loading).getVisibility());

        about.findViewById(R.id.btn_na_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aPickedDateGoesToThePageWithItsMonthCountedFromOne() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AboutUsActivity.PostHandler post = about.new PostHandler();
        new DatePickerRunnable(post).run();
        // updateDate takes a zero-based month, so month index 0 must come out as 1 in both the
        // title and the setDateTime argument.
        post.datePicker.updateDate(2026, 0, 5);
        post.datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the title and the last URL
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-1-5", post.title);
        assertEquals("javascript:setDateTime({\"date\":\"2026-1-5\"})", shadowOf(about.webView).getLastLoadedUrl());
    }
}
