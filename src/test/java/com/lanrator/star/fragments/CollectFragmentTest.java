/*
 * Tests the collection tab against the server. open starts the app, points ApiConfig.baseUrl at
 * the given address and shows the tab. collectOnDetails collects videos the way a user does, from
 * each detail screen, so the tab has something to list. The first test pages 11 collected videos
 * (10, then 1), waits for a thumbnail and opens a row; the second starts unreachable, shows the
 * network-failure state, then retries and lists one video.
 */
package com.lanrator.star.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.activities.MainActivity;
import com.lanrator.star.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 5 of issue 6: the collection tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest extends AppTestBase {
    private MainActivity main;

    private CollectFragment open(String api) {
        main = startApp();
        // baseUrl is set after startApp, so only the tab's requests use api; a caller that sets
        // baseUrl beforehand makes start-up use it too.
        ApiConfig.baseUrl = api;
        return (CollectFragment) showTab(main, "CollectFragment");
    }

    /** Opens a video's detail screen as a list tap does and taps its collect button. */
    private static void collectOnDetails(int videoId) {
        // The detail screen takes its video from ApiConfig.videoId, set here as a list tap would
        // set it.
        ApiConfig.videoId = videoId;
        FilmDetailsActivity details = Robolectric.buildActivity(FilmDetailsActivity.class,
                new Intent().putExtra("tvName", "").putExtra("showP", "1")).setup().get();
        View collect = details.findViewById(R.id.btn_collect);
        // The button is disabled until the details load and again while the collect request runs.
        // Waiting before and after the click keeps each collect finished before the next starts.
        waitUntil(collect::isEnabled);
        collect.performClick();
        waitUntil(collect::isEnabled);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionShowsWhatDetailsCollectedPagesAndOpensDetails() {
        CollectFragment fragment = open(server.baseUrl());
        // Nothing has been collected yet, so the state view shows no_collect.
        waitUntil(() -> main.getString(R.string.no_collect).equals(text(fragment.refreshLayout, R.id.state_msg_tv)));

        // Eleven videos are collected, one more than a page.
        for (int id = 1; id <= 11; id++) collectOnDetails(id);
        fragment.refreshLayout.onPullDownToRefresh(null);
        ListView list = fragment.listView;
        waitUntil(() -> rows(list) == 10);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("荷塘月色 国画 书画", text(row, R.id.videoName) + " " + text(row, R.id.videoContent) + " " + text(row, R.id.tv_show));
        ImageView thumbnail = (ImageView) row.findViewById(R.id.videoPic);
        // Picasso batches its answers with a delay: the clock runs on until the image replaces the placeholder.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return thumbnail.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        // The next page brings the one remaining video, giving 11 rows.
        fragment.refreshLayout.onLoadMore();
        waitUntil(() -> rows(list) == 11);
        // A further, empty page must leave the 11 rows in place.
        loadEmptyPage(fragment.refreshLayout);
        assertEquals(11, rows(list));

        // The last row, at headers plus 10, is video 1 晨光, the earliest collected; tapping it sets
        // ApiConfig.videoId before details open.
        list.performItemClick(null, list.getHeaderViewsCount() + 10, 0);
        assertEquals(1, ApiConfig.videoId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("晨光", intent.getStringExtra("tvName"));
    }

    @Test
    public void unregisteredDeviceSeesTheNetErrorStateThenItsCollectionOnRetry() {
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        CollectFragment fragment = open(ApiConfig.baseUrl);
        // With start-up unreachable no registration happened, so userId stays -1.
        assertEquals(-1, ApiConfig.userId);
        waitUntil(() -> main.getString(R.string.dialog_net_failure).equals(text(fragment.refreshLayout, R.id.state_msg_tv)));
        ApiConfig.baseUrl = server.baseUrl();
        // The video is collected while the failure state is still shown; the state's retry button
        // then loads it as one row.
        collectOnDetails(3);
        fragment.refreshLayout.findViewById(R.id.state_action_btn).performClick();
        waitUntil(() -> rows(fragment.listView) == 1);
    }
}
