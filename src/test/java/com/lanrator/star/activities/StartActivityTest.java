/*
 * Covers start-up. A first start through startApp registers the device, caches base data and lands
 * on MainActivity with its five tabs. A start with a saved, registered user reuses that user. A
 * start whose requests all fail still opens MainActivity exactly once. TABS and TITLES are
 * parallel arrays: index i of each matches the i-th tab of the host.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.UserInfo;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestBase {
    private static final String[] TABS = {"MainFragment", "PraiseFragment", "RankFragment", "CollectFragment", "SettingFragment"};
    private static final int[] TITLES = {R.string.main, R.string.praise, R.string.rank, R.string.collect, R.string.setting};

    @Test
    public void firstStartRegistersCachesBaseDataAndOpensTheFiveTabs() {
        MainActivity main = startApp();

        UserInfo user = AppPrefs.getUserInfo(main);
        assertTrue(AppPrefs.isRegistered(main));
        // Registration yields a positive uid, which is also copied into ApiConfig.userId for later
        // requests.
        assertTrue(user.getUid() > 0);
        assertEquals(user.getUid(), ApiConfig.userId);
        assertEquals(3, AppPrefs.getBaseData(main).getBanners().size());

        GridView grid = (GridView) main.findViewById(R.id.view_data);
        waitUntil(() -> grid.getAdapter() != null);
        // The home grid shows a first page of 10, led by 星空下.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("星空下", ((VideoWrap.VideosEntity) grid.getAdapter().getItem(0)).getName());

        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < TABS.length; i++) {
            // The tab title is read from the indicator view of the tab's spec, found by its tag.
            TextView title = (TextView) shadowOf(shadowOf(tabHost).getSpecByTag(TABS[i])).getIndicatorAsView()
                    .findViewById(R.id.tabTextView);
            assertEquals(main.getString(TITLES[i]), title.getText().toString());
            tabHost.setCurrentTab(i);
            // The condition is already true; the call is made for the pending work waitUntil lets
            // run, so the tab's fragment has a view by the next check.
            waitUntil(() -> true);
            assertEquals(TABS[i], tabHost.getCurrentTabTag());
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag(TABS[i]).getView());
        }

    }

    @Test
    public void laterStartKeepsTheSavedUserAndSendsNoRegistration() {
        // A saved uid of 77 with registered set means start-up keeps this user: 77 shows up in
        // both ApiConfig.userId and the stored user.
        UserInfo saved = new Gson().fromJson("{\"uid\":77}", UserInfo.class);
        AppPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), saved);
        AppPrefs.setRegistered(RuntimeEnvironment.getApplication(), true);

        MainActivity main = startApp();

        assertEquals(77, ApiConfig.userId);
        assertEquals(77, AppPrefs.getUserInfo(main).getUid());
        // Base data is still fetched and cached on a later start.
        assertNotNull(AppPrefs.getBaseData(main));
    }

    @Test
    public void failedRequestsStillOpenMainOnce() {
        // An address expected to refuse connections, so every start-up request fails.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each poll advances the clock half a second, so the failed requests and any delayed
        // opening run until StartActivity finishes.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return start.isFinishing();
        });
        // Four more seconds let any second, delayed start of MainActivity happen; the null after
        // the first intent proves there was only one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start).getNextStartedActivity());
        // A failed registration leaves the device unregistered.
        assertTrue(!AppPrefs.isRegistered(start));
    }
}
