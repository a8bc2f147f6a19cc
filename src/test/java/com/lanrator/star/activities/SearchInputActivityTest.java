/*
 * Opens the search screen the way the home search button does, by starting the intent MainActivity
 * recorded, then drives its query field, paged result list and buttons. open must run before
 * query: it binds search, takes the ListView inside refreshLayout, and gives the search field
 * focus. One test pages through results and opens one; the other checks a blank query and a query
 * with no match.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 7: search from the home search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchInputActivityTest extends AppTestBase {
    private SearchInputActivity search;
    private ListView list;

    private void open() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_search).performClick();
        search = Robolectric.buildActivity(SearchInputActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = search.refreshLayout.getRefreshableView();
        shadowOf(search).setCurrentFocus(search.searchText);
    }

    private void query(String text) {
        search.searchText.setText(text);
        // The query is sent through the btn_cancel button, which is what starts a search on this
        // screen.
        search.findViewById(R.id.btn_cancel).performClick();
    }

    @Test
    public void queryListsMatchesLoadsTheNextPageAndOpensAResult() throws Exception {
        // No seed name matches more than a page: ten more videos named like the newest give "星空" 11.
        @SuppressWarnings("unchecked") List<JsonObject> videos = (List<JsonObject>) standIn("videos");
        // Ten copies of the first video, ids 101 to 110, are appended to the server's list. The
        // first page fills its 10 rows and one match is left for the next page.
        for (int id = 101; id <= 110; id++) {
            JsonObject copy = videos.get(0).deepCopy();
            copy.addProperty("video_id", id);
            videos.add(copy);
        }
        open();
        query("星空");
        waitUntil(() -> rows(list) == 10);
        search.refreshLayout.onLoadMore();
        // onLoadMore asks for the next page, which holds the one remaining match, giving 11 rows.
        waitUntil(() -> rows(list) == 11);

        // Item positions count header views, so the eleventh row is at headers plus 10; that row
        // is the last copy, id 110.
        list.performItemClick(null, list.getHeaderViewsCount() + 10, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FilmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110 星空下 1", ApiConfig.videoId + " " + next.getStringExtra("tvName") + " " + next.getStringExtra("showP"));

        // A further page comes back empty and must leave the 11 rows in place.
        loadEmptyPage(search.refreshLayout);
        assertEquals(11, rows(list));
        search.findViewById(R.id.deletebtn).performClick();
        assertEquals("", search.searchText.getText().toString());
        search.findViewById(R.id.backBtn).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void blankQuerySendsNothingAndNoMatchShowsNoResult() {
        open();
        // A query of spaces only counts as blank: a toast shows, the loading view stays gone and
        // the list never gets an adapter, so no request was sent.
        query("   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.loading_view).getVisibility());
        assertNull(list.getAdapter());

        query("没有这部作品");
        // A query with no match shows the state view with its no-result message instead of a list.
        waitUntil(() -> search.findViewById(R.id.state_view).getVisibility() == View.VISIBLE);
        assertEquals("无搜索结果", ((TextView) search.findViewById(R.id.state_msg_tv)).getText().toString());
    }
}
