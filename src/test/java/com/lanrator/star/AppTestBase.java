/*
 * Base for the Robolectric tests, with helpers that pump the main looper until API answers arrive,
 * count list rows, page a full list, switch tabs and start the app.
 */
package com.lanrator.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import com.lanrator.star.activities.MainActivity;
import com.lanrator.star.activities.StartActivity;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.prefs.AppPreferences;
import com.lanrator.star.stub.ApiStandIn;
import com.lanrator.star.widget.StatePullToRefresh;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each test gets a fresh API stand-in on 127.0.0.1, the app pointed at it, and the app's static
 * state (ApiConfig, the AppPreferences instance) as on a first start.
 */
public abstract class AppTestBase {
    protected ApiStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ApiStandIn.start();
        // Static config outlives a test within the same JVM, so each field is set back before the
        // app code runs.
        ApiConfig.baseUrl = server.baseUrl();
        ApiConfig.userId = -1;
        ApiConfig.deviceId = null;
        ApiConfig.canComment = false;
        // The field is private, hence setAccessible; a null target is allowed because the field is
        // static.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        // JUnit runs this after a failing test too, so each test's ApiStandIn is stopped before
        // the next one starts.
        server.stop();
    }

    /** A part of the stand-in's private state (its seed data, its videos), grown or emptied by a test for the case it shows. */
    protected Object standIn(String name) throws Exception {
        Field field = ApiStandIn.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server);
    }

    /** The rows of a pull-to-refresh list between its pull header and its footers. */
    public static int rows(ListView list) {
        // With one pull header and one footer, an adapter count of 12 gives 10 rows; no adapter
        // gives 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Asks a list that holds every row for one more page, which comes back empty, and waits until the answer hides the loading footer again. */
    public static void loadEmptyPage(StatePullToRefresh layout) {
        ListView list = layout.getRefreshableView();
        List<View> hidden = new ArrayList<>();
        // The footers are the last getFooterViewsCount positions: count 12 with 2 footers checks
        // positions 10 and 11.
        for (int i = list.getAdapter().getCount() - list.getFooterViewsCount(); i < list.getAdapter().getCount(); i++) {
            View footer = list.getAdapter().getView(i, null, list);
            // Only footers that are hidden now are checked again after the load.
            if (footer.getVisibility() == View.GONE) hidden.add(footer);
        }
        layout.setNoMoreData(false);
        layout.onLoadMore();
        waitUntil(() -> hidden.stream().allMatch(footer -> footer.getVisibility() == View.GONE));
    }

    /** Runs the main looper until the condition holds; the API answers arrive from OkHttp's thread. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task queued on the main looper, including answers the network thread has
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition met on the last pass still passes; a
            // timeout fails with "timed out" after 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep gives the network thread time to post before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Shows the main screen's tab of that fragment class name and returns the fragment. */
    public static Fragment showTab(FragmentActivity main, String tag) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // One pass of the loop idles the looper, running the tab switch's fragment transaction
        // before the lookup.
        waitUntil(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Starts StartActivity as the launcher does and returns the MainActivity that it opens. */
    public static MainActivity startApp() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil(() -> {
            // Each pass moves the clock 500 ms so StartActivity's timed steps fire, until it
            // finishes itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return start.isFinishing();
        });
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent StartActivity sent, so MainActivity receives its extras.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
