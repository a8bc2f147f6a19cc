/*
 * Covers the awards tab, an award's winners screen and the more-winners screen against the test
 * server. Each test points ApiConfig.baseUrl at the server, or at DEAD to force failures. It edits
 * the seed JSON to shape answers and waits for rows to appear. Taps are checked through the next
 * started intent, and that intent builds the next activity, so openMore chains tapAward, winners
 * and the 更多 tap. ApiConfig.baseUrl and the main field are shared state set anew in each test.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.widget.StatePullToRefresh;
import com.lanrator.star.widget.StatePullToRefreshScrollView;
import com.lanrator.star.widget.UnGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1-3 of issue 6: the awards tab, an award's winners and the winners of one sub-category. */
@RunWith(RobolectricTestRunner.class)
public class AwardsTest extends AppTestBase {
    /**
     * The base URL the tests switch to whenever a request must fail; after it they expect the
     * net-error state or toast.
     */
    private static final String DEAD = "http://127.0.0.1:1/";
    /**
     * Set by openAwards, and next(main, ...) reads the awards tab's started activity from it, so
     * openAwards must run first.
     */
    private MainActivity main;

    /** Starts the app, points it at api and opens the awards tab. */
    private StatePullToRefresh openAwards(String api) {
        main = startApp();
        // Set after startApp and before showTab, so the tab's first load already goes to api, as
        // the DEAD test's failing first load shows.
        ApiConfig.baseUrl = api;
        return (StatePullToRefresh) showTab(main, "PraiseFragment").getView().findViewById(R.id.mStatePullToRefresh);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Intent next(Activity from, Class<?> to) {
        // Robolectric's getNextStartedActivity consumes one queued intent, so each call checks the
        // next start only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void awardsTabListsPagesReloadsAndOpensTheWinners() throws Exception {
        JsonArray awards = ((JsonObject) standIn("seed")).getAsJsonArray("awards");
        // Ten copies of the first award get ids 3 to 12, so the seed holds 12 awards, split into a
        // first page of 10 and a second of 2. The list shows the highest id first, hence 'award
        // 12' in row 0.
        for (int id = 3; id <= 12; id++) {
            JsonObject award = awards.get(0).getAsJsonObject().deepCopy();
            award.addProperty("award_id", id);
            award.addProperty("award_name", "award " + id);
            awards.add(award);
        }
        StatePullToRefresh view = openAwards(server.baseUrl());
        ListView list = view.getRefreshableView();
        waitUntil(() -> rows(list) == 10);
        View row = row(list, 0);
        assertEquals("award 12", text(row, R.id.tv_title));
        ImageView logo = (ImageView) row.findViewById(R.id.image_banner);
        // Picasso batches its answers with a delay: the clock runs on until the image replaces the placeholder.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        // Scrolled to the bottom while a pull-down runs: the pull still ends when its answer is in
        // (after the first load's own delayed end has run).
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) view.findViewById(R.id.refreshable_view);
        // Clearing the refreshing flag first makes the later isRefreshing check depend only on the
        // pull-down started next.
        pull.setRefreshing(false);
        view.onPullDownToRefresh(null);
        view.onLoadMore();
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return !pull.isRefreshing();
        });

        // A second load-more fetches page two, giving 10 + 2 = 12 rows. loadEmptyPage then asks
        // past the end, and the count must stay at 12.
        view.onLoadMore();
        waitUntil(() -> rows(list) == 12);
        loadEmptyPage(view);
        assertEquals(12, rows(list));
        view.onPullDownToRefresh(null);
        waitUntil(() -> rows(list) == 10);

        // Position header count + 1 is data row 1, which is award 11 when the highest id comes
        // first; its name and id travel as extras.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent intent = next(main, WinningActivity.class);
        assertEquals("award 11", intent.getStringExtra("award_name"));
        assertEquals(11, intent.getIntExtra("jd_award_id", 0));
    }

    @Test
    public void awardsTabShowsTheNetErrorStateRetriesShowsNoAwardsAndLaterOnlyToasts() throws Exception {
        // Against DEAD the first load fails and, with nothing listed yet, shows the net-error
        // message in the state view.
        StatePullToRefresh view = openAwards(DEAD);
        waitUntil(() -> main.getString(R.string.dialog_net_failure).equals(text(view, R.id.state_msg_tv)));
        ApiConfig.baseUrl = server.baseUrl();
        // The retry button reloads from the URL now set, which serves the seed's 2 awards.
        view.findViewById(R.id.state_action_btn).performClick();
        ListView list = view.getRefreshableView();
        waitUntil(() -> rows(list) == 2);

        ApiConfig.baseUrl = DEAD;
        // With rows already shown, a failure keeps them (still 2) and reports by toast instead.
        view.onPullDownToRefresh(null);
        waitUntil(() -> main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(list));
        ((JsonObject) standIn("seed")).add("awards", new JsonArray());
        ApiConfig.baseUrl = server.baseUrl();
        // The seed's awards were emptied just above, so this pull-down answers with none: the rows
        // clear to 0 and the state view shows the no-winners message.
        view.onPullDownToRefresh(null);
        waitUntil(() -> "暂无获奖作品".equals(text(view, R.id.state_msg_tv)) && rows(list) == 0);
    }

    private static View row(ListView list, int row) {
        // Builds the view for data row row through the adapter, skipping the header views, so rows
        // off screen can be read too.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the award at row on the awards tab: the intent that opens its winners. */
    private Intent tapAward(int row) {
        ListView awards = openAwards(server.baseUrl()).getRefreshableView();
        waitUntil(() -> rows(awards) > 0);
        // Needs at least one loaded award; row counts from the first data row, after the headers.
        awards.performItemClick(null, awards.getHeaderViewsCount() + row, 0);
        return next(main, WinningActivity.class);
    }

    /** The winners' list, once its first answer is in. */
    private static ListView winners(WinningActivity winning) {
        ListView list = ((StatePullToRefresh) winning.findViewById(R.id.mStatePullToRefresh)).getRefreshableView();
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void winnersShowTheCategoriesRowsVideosAndMore() throws Exception {
        // The first award's winners: its title, 2 category tabs and 3 winner rows all come from
        // the seed.
        WinningActivity winning = open(WinningActivity.class, tapAward(0));
        assertEquals("第二届星光艺术大赛", text(winning, R.id.tv_title));
        RecyclerView tabs = (RecyclerView) winning.findViewById(R.id.recyclerView);
        StatePullToRefresh view = (StatePullToRefresh) winning.findViewById(R.id.mStatePullToRefresh);
        ListView list = winners(winning);
        assertEquals(3, rows(list));
        assertEquals(2, tabs.getAdapter().getItemCount());
        // line_win marks the selected tab, and position 0 is selected on opening.
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_win).getVisibility());

        View row = row(list, 0);
        assertEquals("最佳短片", text(row, R.id.tv_tname));
        UnGridView grid = (UnGridView) row.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid position 1 is the second video in the row; the tap sets ApiConfig.videoId (13 here)
        // and starts the detail with tvName.
        grid.performItemClick(null, 1, 0);
        assertEquals(13, ApiConfig.videoId);
        assertEquals("追风少年", next(winning, FilmDetailsActivity.class).getStringExtra("tvName"));
        row.findViewById(R.id.tv_gengduo).performClick();
        Intent more = next(winning, WinningMoreActivity.class);
        assertEquals("最佳短片", more.getStringExtra("category_name"));
        assertEquals(11, more.getIntExtra("jd_award_video_category_id", 0));

        // Tapping tab 1 switches category: the list reloads to that category's 2 rows, and the
        // marker moves to tab 1.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> rows(list) == 2);
        assertEquals("书法金奖", text(row(list, 0), R.id.tv_tname));
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.line_win).getVisibility());
        // With no winners in the selected category, a pull-down reloads it and shows the empty message.
        ((JsonObject) standIn("seed")).getAsJsonArray("award_categorys").get(1).getAsJsonObject().add("sub_categorys", new JsonArray());
        view.onPullDownToRefresh(null);
        waitUntil(() -> winning.getString(R.string.empty_winning).equals(text(view, R.id.state_msg_tv)));
    }

    @Test
    public void winnersWithoutBaseDataAreEmptyAndAFailureShowsTheNetErrorStateUntilRetried() {
        // With no extras there is no award to load, so the screen shows the empty message at once,
        // without waiting.
        WinningActivity bare = open(WinningActivity.class, new Intent());
        assertEquals(bare.getString(R.string.empty_winning), text(bare, R.id.state_msg_tv));

        Intent intent = tapAward(1);
        // The intent is taken while the server is still reachable; only the winners screen then
        // starts against DEAD.
        ApiConfig.baseUrl = DEAD;
        WinningActivity winning = open(WinningActivity.class, intent);
        StatePullToRefresh view = (StatePullToRefresh) winning.findViewById(R.id.mStatePullToRefresh);
        waitUntil(() -> winning.getString(R.string.dialog_net_failure).equals(text(view, R.id.state_msg_tv)));
        ApiConfig.baseUrl = server.baseUrl();
        view.findViewById(R.id.state_action_btn).performClick();
        assertEquals(3, rows(winners(winning)));
    }

    /** Opens the winners of the first award and taps 更多 on its first row. */
    private WinningMoreActivity openMore() {
        WinningActivity winning = open(WinningActivity.class, tapAward(0));
        row(winners(winning), 0).findViewById(R.id.tv_gengduo).performClick();
        return open(WinningMoreActivity.class, next(winning, WinningMoreActivity.class));
    }

    @Test
    public void moreWinnersPageUntilTheEndReloadAndOpenDetails() throws Exception {
        // The second award's winners under key 11 are the video ids of category 11. Eleven ids are
        // added, which with the seed's own makes 13: a first page of 10, then 3.
        JsonArray best = ((JsonObject) standIn("seed")).getAsJsonArray("awards").get(1).getAsJsonObject().getAsJsonObject("winners").getAsJsonArray("11");
        for (int id = 1; id <= 12; id++) if (id != 7) best.add(id);
        WinningMoreActivity more = openMore();
        assertEquals("最佳短片", text(more, R.id.tv_winning_title));
        UnGridView grid = (UnGridView) more.findViewById(R.id.gridview_more);
        StatePullToRefreshScrollView view = (StatePullToRefreshScrollView) more.findViewById(R.id.srcollview);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) more.findViewById(R.id.PullToRefreshScrollView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // Idling a second runs the pull widget's delayed steps, so the mode is read once they are
        // done.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // BOTH after a full first page. Once the second page brings only 3, the mode drops to
        // PULL_FROM_START and pulling up is no longer offered.
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());

        view.onPullUpToRefresh(null);
        waitUntil(() -> grid.getAdapter().getCount() == 13);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
        // A pull-down reloads the first page alone, so the count goes back to 10.
        view.onPullDownToRefresh(null);
        waitUntil(() -> grid.getAdapter().getCount() == 10);

        // Grid position 2 maps to video id 1 here, and the tap writes it to ApiConfig.videoId.
        grid.performItemClick(null, 2, 0);
        assertEquals(1, ApiConfig.videoId);
        assertEquals("晨光", next(more, FilmDetailsActivity.class).getStringExtra("tvName"));
    }

    @Test
    public void moreWinnersShowTheEmptyMessageAndANetworkFailureToast() throws Exception {
        ((JsonObject) standIn("seed")).getAsJsonArray("awards").get(1).getAsJsonObject().getAsJsonObject("winners").remove("11");
        // With key 11 removed from winners, the category has no videos and the page shows the
        // empty message.
        WinningMoreActivity more = openMore();
        waitUntil(() -> "暂无获奖作品".equals(text(more, R.id.tv_empty)));

        ApiConfig.baseUrl = DEAD;
        // A new instance on the same intent loads against DEAD, and a failure on this page is
        // reported by toast.
        open(WinningMoreActivity.class, more.getIntent());
        waitUntil(() -> more.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
