/*
 * Drives the rank tab. open sets sortByVote, starts the app, lets the test change the cached base
 * data, points requests at api and shows the tab. tap and pick operate the category popup, opened
 * from allText, and the sort popup, opened from selectLayout. row renders one adapter position as
 * its rank, title and whichever count is visible, so one string shows both order and sort mode.
 * The tests cover sorting, category filtering, opening details, badges on recycled rows, and base
 * data the tab loads itself with its empty and error states.
 */
package com.lanrator.star.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.activities.MainActivity;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/** Job 4 of issue 6: the rank tab. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest extends AppTestBase {
    private MainActivity main;

    /** Starts the app, lets change touch its cached base data, points the app at api and opens the rank tab. */
    private RankFragment open(Consumer<MainActivity> change, String api) {
        // Set before startApp so the tab opens in vote order.
        ApiConfig.sortByVote = true;
        main = startApp();
        change.accept(main);
        ApiConfig.baseUrl = api;
        return (RankFragment) showTab(main, "RankFragment");
    }

    /** The shown row: its rank, title and the visible count (votes or likes). */
    private static String row(RankFragment fragment, int row) {
        View view = fragment.rankList.getAdapter().getView(row, null, fragment.rankList);
        // The vote count view is visible only in vote order; otherwise the like count is read, and
        // the string says which.
        boolean votes = view.findViewById(R.id.tv_demandnum).getVisibility() == View.VISIBLE;
        return text(view, R.id.tv_rank) + " " + text(view, R.id.tv_title) + (votes ? " votes " : " likes ")
                + text(view, votes ? R.id.tv_demandnum : R.id.tv_goodNum);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row of the category (全部) popup or of the sort popup. */
    private static void tap(RankFragment fragment, boolean category, int position) {
        (category ? fragment.allText : fragment.selectLayout).performClick();
        (category ? fragment.popupMainList : fragment.popupRightList).performItemClick(null, position, 0);
    }

    /** Taps a popup row and waits until the reloaded list starts with first. */
    private static void pick(RankFragment fragment, boolean category, int position, String first) {
        // The wait needs the list visible again and starting with the expected row, so the old
        // list cannot pass it before the reload lands.
        tap(fragment, category, position);
        waitUntil(() -> fragment.rankList.getVisibility() == View.VISIBLE && row(fragment, 0).startsWith("第一 " + first));
    }

    @Test
    public void rankListsByVotesSortsFiltersByCategoryAndOpensDetails() {
        RankFragment fragment = open(m -> { }, server.baseUrl());
        waitUntil(() -> fragment.rankList.getAdapter() != null);
        // Fourteen ranked works, with the top three labelled 第一 to 第三 in vote order.
        assertEquals(14, fragment.rankList.getAdapter().getCount());
        assertEquals("第一 回家的路 votes 27", row(fragment, 0));
        assertEquals("第二 星空下 votes 24", row(fragment, 1));
        assertEquals("第三 纸飞机 votes 21", row(fragment, 2));

        // Sort row 1 switches to likes: 回家的路 stays first with 40 likes, and the sort label reads
        // 赞数.
        pick(fragment, false, 1, "回家的路 likes 40");
        assertEquals("第二 小猫钓鱼 likes 33", row(fragment, 1));
        assertEquals("赞数", fragment.selectText.getText());
        fragment.allText.performClick();
        // The category popup holds 全部 plus the two cached categories.
        assertEquals(3, fragment.popupMainList.getAdapter().getCount());
        // Category 2 (书画作品) is led by 向日葵; choosing category 0 and then sort 0 restores the
        // starting order.
        pick(fragment, true, 2, "向日葵 likes 25");
        assertEquals("书画作品", fragment.allText.getText());
        pick(fragment, true, 0, "回家的路 likes 40");
        pick(fragment, false, 0, "回家的路 votes 27");

        // Position 1 is the second row, 星空下, whose id 14 is put into ApiConfig.videoId before
        // details open.
        fragment.rankList.performItemClick(null, 1, 0);
        assertEquals(14, ApiConfig.videoId);
        assertEquals(FilmDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsScrolledIntoRecycledViewsPastTheThirdShowNoBadge() {
        RankFragment fragment = open(m -> { }, server.baseUrl());
        waitUntil(() -> fragment.rankList.getAdapter() != null);
        // Scrolling to the last row makes the list reuse row views first built for the top three.
        // Once the first visible position is past 2, every visible row ranks fourth or lower, so
        // each tv_rank must be empty.
        fragment.rankList.setSelection(13);
        waitUntil(() -> fragment.rankList.getFirstVisiblePosition() > 2);
        for (int i = 0; i < fragment.rankList.getChildCount(); i++) {
            assertEquals("", text(fragment.rankList.getChildAt(i), R.id.tv_rank));
        }
    }

    @Test
    public void rankLoadsItsOwnBaseDataShowsTheEmptyMessageAndTheErrorViewUntilRefreshed() throws Exception {
        JsonObject photos = new JsonObject();
        photos.addProperty("cate_id", 3);
        photos.addProperty("cate_name", "摄影作品");
        photos.add("sub_categorys", new JsonArray());
        ((JsonObject) standIn("seed")).getAsJsonArray("categorys").add(photos);
        // Clearing the cached base data makes the tab fetch its own, which now has three
        // categories; the category adapter adds 全部 for four rows.
        RankFragment fragment = open(m -> AppPrefs.saveBaseData(m, null), server.baseUrl());
        waitUntil(() -> fragment.categories != null && fragment.rankList.getAdapter() != null);
        assertEquals(3, AppPrefs.getBaseData(main).getCategorys().size());
        assertEquals(4, fragment.categoryAdapter.getCount());

        // Category 3 is 摄影作品, which has no works, so the empty message shows.
        tap(fragment, true, 3);
        waitUntil(() -> "暂无排行作品".equals(text(fragment.refreshView, R.id.tv_empty)) && fragment.refreshView.findViewById(R.id.tv_empty).isShown());
        // With the server unreachable, going back to 全部 fails and the footer button's parent
        // becomes visible; the button retries once the URL is restored.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        tap(fragment, true, 0);
        waitUntil(() -> ((View) fragment.footerButton.getParent()).getVisibility() == View.VISIBLE);
        ApiConfig.baseUrl = server.baseUrl();
        fragment.footerButton.performClick();
        waitUntil(() -> fragment.rankList.getVisibility() == View.VISIBLE);
        assertEquals("第一 回家的路 votes 27", row(fragment, 0));
        // An empty body, which Gson reads as no rank at all.
        fragment.onModelReceived(null);
        // A null model shows the empty message again, even after a full list.
        assertTrue(fragment.refreshView.findViewById(R.id.tv_empty).isShown());
    }
}
