/*
 * Exercises the main window and its home tab through real views. home() binds the grid and the
 * pull-to-refresh scroll view and waits for the first page. pick, pull and tapBanner then drive
 * the category popups, the pull gestures and the banner pager, and tests read what the adapters
 * render. The fields main, grid and scroll are set only by home, so every helper needs home to run
 * first. The main looper's clock moves only through idleFor, so timed behaviour such as banner
 * turns happens only when a test advances it.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.adapter.VideoGridAdapter;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.fragments.MainFragment;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.widget.StatePullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main window (job 2) and its home tab: grid (3), categories (4), banners (5), opening a video (6). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    private MainActivity main;
    private GridView grid;
    private StatePullToRefreshScrollView scroll;

    private void home(MainActivity activity) {
        main = activity;
        grid = (GridView) main.findViewById(R.id.view_data);
        scroll = (StatePullToRefreshScrollView) main.findViewById(R.id.mPullToRefreshScrollView);
        // The adapter is set when the first page arrives; the extra half second lets main-thread
        // work posted after that run before assertions.
        waitUntil(() -> grid.getAdapter() != null);
        idleFor(500);
    }

    private static void idleFor(long millis) {
        // idle() runs everything already due, then idleFor advances the clock so messages delayed
        // up to millis run too.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String names(ListView list) {
        StringBuilder names = new StringBuilder();
        // getView with a null convertView builds a fresh row for each position, so every item's
        // R.id.name is read whether or not it is on screen. Names are joined with spaces and
        // trimmed; three items a, b and c give "a b c".
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.append(text(list.getAdapter().getView(i, null, list), R.id.name)).append(' ');
        return names.toString().trim();
    }

    private ListView popupList(int id) {
        // Reads whichever popup window was shown last, so it must be called right after the tap
        // that opened the wanted popup.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps the 分类 control, the category and (from 0 up) the sub-category, and waits for the grid. */
    private void pick(int category, int sub, int count) {
        main.findViewById(R.id.classify).performClick();
        ListView list = popupList(R.id.main_list);
        // performItemClick needs a view, so a freshly built row for that position is passed as the
        // clicked view.
        list.performItemClick(list.getAdapter().getView(category, null, list), category, 0);
        if (sub >= 0) {
            // Picking a category fills the second list of the same popup, so that list is looked
            // up only after the first click.
            list = popupList(R.id.second_list);
            list.performItemClick(list.getAdapter().getView(sub, null, list), sub, 0);
        }
        // Both conditions must hold: the loading view is gone and the grid count matches. A null
        // adapter counts as zero, so an empty category (count 0) can also finish.
        waitUntil(() -> scroll.findViewById(R.id.view_loading).getVisibility() == View.GONE
                && (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()) == count);
        idleFor(500);
    }

    /** Pulls and waits for the answer; a pull-down first empties the grid, so its answer shows. */
    private void pull(boolean up, int count) {
        // A pull-up adds the next page. A pull-down first clears the adapter, because reloading
        // ten rows over ten rows would otherwise meet the count at once, before the answer
        // arrived.
        if (up) scroll.onPullUpToRefresh(null);
        else {
            ((VideoGridAdapter) grid.getAdapter()).clearVideos();
            scroll.onPullDownToRefresh(null);
        }
        waitUntil(() -> grid.getAdapter().getCount() == count);
        idleFor(500);
    }

    @Test
    public void backOnceWarnsAndAgainAfterTwoSeconds() throws Exception {
        home(startApp());
        // Only ACTION_DOWN is sent, and the same event object is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.quit), ShadowToast.getTextOfLatestToast());
        // Real time, not the looper clock, passes beyond two seconds, so the second press counts
        // as a new first press: a second toast shows and the activity stays open.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void gridShowsFirstPagePullUpAppendsNextAndPullDownReloads() {
        home(startApp());
        View first = grid.getAdapter().getView(0, null, grid), painting = grid.getAdapter().getView(2, null, grid);
        // Positions 0 and 2 are read with their title and tv_show labels, covering two categories
        // in one assertion.
        assertEquals("星空下 动画 海边小镇 书画", text(first, R.id.video_title) + " " + text(first, R.id.tv_show) + " "
                + text(painting, R.id.video_title) + " " + text(painting, R.id.tv_show));
        PullToRefreshBase<?> pullView = (PullToRefreshBase<?>) scroll.findViewById(R.id.PullToRefreshScrollView);
        // Mode BOTH allows a pull-up while more pages remain.
        assertEquals(PullToRefreshBase.Mode.BOTH, pullView.getMode());

        // The first page holds 10 rows; a pull-up adds the remaining 4, giving 14, and the 14th
        // row is 晨光.
        pull(true, 14);
        assertEquals("晨光", text(grid.getAdapter().getView(13, null, grid), R.id.video_title));
        // With every row loaded, the mode drops to PULL_FROM_START, so no further pull-up is
        // offered.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pullView.getMode());
        // A pull-down reloads only the first 10 rows; the pull-up after it shows paging starts
        // again from the second page.
        pull(false, 10);
        pull(true, 14);
    }

    @Test
    public void failedRequestKeepsTheGridAndAnEmptyAnswerOrCategoryShowsNoWorks() {
        // The cached base data has no banners and one category without sub-categories. The
        // activity is built directly rather than through startApp, so the home tab reads this
        // cache.
        AppPrefs.saveBaseData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{banners:[],categorys:[{cate_id:3,cate_name:'雕塑',sub_categorys:[]}]}", BaseData.class));
        home(Robolectric.buildActivity(MainActivity.class).setup().get());
        String serverUrl = ApiConfig.baseUrl;
        // An address expected to refuse connections makes the next refresh fail.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        scroll.onPullDownToRefresh(null);
        waitUntil(() -> main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh leaves the 10 rows already shown in place, with the grid visible.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // An empty body, which Gson reads as no page at all.
        ((MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment")).onStringResult("", "video/index");
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("无最新上传的作品", text(scroll, R.id.tv_empty));

        // The server URL is restored before pick so the category request reaches the server. Index
        // 0 of the category list is 全部作品, so 1 is 雕塑 and sub 0 is its 全部 row, which returns no
        // works.
        ApiConfig.baseUrl = serverUrl;
        pick(1, 0, 0);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("无最新上传的作品", text(scroll, R.id.tv_empty));
    }

    @Test
    public void categoriesFilterTheGridAndAllWorksReloadsEverything() {
        home(startApp());
        TextView title = (TextView) main.findViewById(R.id.classify);
        main.findViewById(R.id.classify).performClick();
        // The main list holds 全部作品 followed by each cached category.
        assertEquals("全部作品 影视作品 书画作品", names(popupList(R.id.main_list)));

        // Category 2 is 书画作品 and sub 1 is 书法, the row after 全部. This narrows the grid to 2 works,
        // 千字文 first, and the control's title takes the sub-category name.
        pick(2, 1, 2);
        assertEquals("全部 书法 国画 油画", names(popupList(R.id.second_list)));
        assertEquals("书法 2 千字文", title.getText() + " " + grid.getAdapter().getCount() + " "
                + text(grid.getAdapter().getView(0, null, grid), R.id.video_title));
        // Choosing a sub-category closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // A pull-down keeps the filter and reloads the same two works.
        pull(false, 2);
        // Sub 0 is 全部 within 书画作品, which widens the grid to its 6 works; the title then shows the
        // category name.
        pick(2, 0, 6);
        assertEquals("书画作品 6", title.getText() + " " + grid.getAdapter().getCount());
        // A sub of -1 skips the second list: 全部作品 is picked on its own and all 10 works reload.
        pick(0, -1, 10);
        assertEquals("全部作品 10", title.getText() + " " + grid.getAdapter().getCount());
    }

    @Test
    public void homeAsksForBaseDataWhenNoneIsCached() {
        // No startApp here, so no base data is cached and the home tab must request it itself.
        // Afterwards, three banners are cached and one dot per banner is added.
        home(Robolectric.buildActivity(MainActivity.class).setup().get());
        ViewPager pager = (ViewPager) main.findViewById(R.id.imageViewpager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, AppPrefs.getBaseData(main).getBanners().size());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.viewGroup)).getChildCount());
        main.findViewById(R.id.classify).performClick();
        assertEquals("全部作品 影视作品 书画作品", names(popupList(R.id.main_list)));
    }

    private void assertBanner(ViewPager pager, int page) {
        assertEquals(page, pager.getCurrentItem());
        ViewGroup dots = (ViewGroup) ((View) pager.getParent()).findViewById(R.id.viewGroup);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot's background resource shows whether it is the current page: dian_pre for
            // the shown page, dian_nor for the rest.
            assertEquals(i == page ? R.drawable.dian_pre : R.drawable.dian_nor,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    private Intent tapBanner(ViewPager pager, int page) {
        // The jump is made without animation, so after idling the pager's scroll offset equals the
        // page's left edge.
        pager.setCurrentItem(page, false);
        idleFor(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge equals the pager's scroll offset is on screen;
            // clicking it fires that banner's intent.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannersTurnEveryThreeSecondsWhileShownAndOpenTheirPages() {
        home(startApp());
        ViewPager pager = (ViewPager) main.findViewById(R.id.imageViewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertBanner(pager, 0);
        // home already idled 0.5 s, and 2.5 s more makes three, so the first turn has shown page
        // 1.
        idleFor(2500);
        assertBanner(pager, 1);
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        // While another tab is shown the banners stop turning: nine seconds pass and page 1 stays.
        idleFor(9000);
        assertBanner(pager, 1);
        tabs.setCurrentTab(0);
        // Back on the home tab the turns resume; after page 2 they wrap to page 0.
        idleFor(3000);
        assertBanner(pager, 2);
        idleFor(3000);
        assertBanner(pager, 0);

        Intent web = tapBanner(pager, 1);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Banner 1 opens WebViewActivity with its name and a page URL built from the server's base
        // address, with the index.php/Api/ part replaced.
        assertEquals("评审日程 " + server.baseUrl().replace("index.php/Api/", "page/schedule"),
                web.getStringExtra("name") + " " + web.getStringExtra("url"));
        Intent image = tapBanner(pager, 2);
        // Banner 2 opens ImageDetailsActivity with an image URL built the same way from the base
        // address.
        assertEquals(ImageDetailsActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("index.php/Api/", "img/banner3.png"), image.getStringExtra("url"));
    }

    @Test
    public void tappingAVideoOpensItsDetails() {
        home(startApp());
        // Position 2 is 海边小镇. The click sets ApiConfig.videoId to 12 and passes the title and a
        // showP of 0 as extras.
        grid.performItemClick(null, 2, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12 海边小镇 0", ApiConfig.videoId + " " + next.getStringExtra("tvName") + " " + next.getStringExtra("showP"));
    }
}
