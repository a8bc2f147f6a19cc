/*
 * Runs the app's start sequence against ApiStandIn and prints the tab labels, home grid names and
 * saved banners for a person to read; it asserts only what startApp and the waits check.
 */
package com.lanrator.star;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrator.star.activities.MainActivity;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host: starts the API stand-in, points the app at it, launches
 * StartActivity, lets its timers run and prints what the main screen shows. Not one of the tests;
 * run it with: mvn -B -ntp test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends AppTestBase {
    @Test
    public void launch() {
        MainActivity main = startApp();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        StringBuilder tabs = new StringBuilder("tabs:");
        // Tags are the fragment class names the tab host uses; each label is read from the tab
        // indicator view's tabTextView.
        for (String tag : new String[] {"MainFragment", "PraiseFragment", "RankFragment", "CollectFragment", "SettingFragment"}) {
            tabs.append(' ').append(((TextView) shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView()
                    .findViewById(R.id.tabTextView)).getText());
        }
        System.out.println(tabs);
        GridView grid = (GridView) main.findViewById(R.id.view_data);
        // Waits for the grid's adapter, which may still be missing right after startApp returns.
        waitUntil(() -> grid.getAdapter() != null);
        StringBuilder videos = new StringBuilder("home grid:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid adapter's items are VideoWrap.VideosEntity objects, cast directly.
            videos.append(' ').append(((VideoWrap.VideosEntity) grid.getAdapter().getItem(i)).getName());
        }
        System.out.println(videos);
        StringBuilder banners = new StringBuilder("banners:");
        // Banners come from the BaseData saved in AppPrefs, not from views, and print as
        // title=path.
        for (BaseData.BannersEntity banner : AppPrefs.getBaseData(main).getBanners()) {
            banners.append(' ').append(banner.getTitle()).append('=').append(banner.getPath());
        }
        System.out.println(banners);
    }
}
