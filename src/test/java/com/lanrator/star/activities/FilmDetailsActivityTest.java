/*
 * Tests the film detail screen against the test server and gives other tests start, open and
 * closeDialog. A detail is built with the video id in ApiConfig.videoId and with tvName and showP
 * extras. open then waits until share is enabled, which only a loaded answer does, so later
 * asserts read loaded fields. Tests change ApiConfig.baseUrl, edit the seed videos or stop the
 * server to drive failures, and feed login results back with receiveResult.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.CollectWrap;
import com.lanrator.star.model.VideoDetail;
import com.lanrator.star.widget.StatePullToRefresh;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.ShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilmDetailsActivityTest extends AppTestBase {

    /** Builds the detail as the lists open it: the video id in ApiConfig.videoId, name and is_video as extras. */
    public static ActivityController<FilmDetailsActivity> start(int videoId, String isVideo) {
        ApiConfig.videoId = videoId;
        // The title view shows the tvName extra rather than the loaded name, as the '片名' heading
        // the shown string in the first test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmDetailsActivity.class)
                .putExtra("tvName", "片名").putExtra("showP", isVideo);
        return Robolectric.buildActivity(FilmDetailsActivity.class, intent).setup();
    }

    /** The detail once its answer is in (only a loaded detail enables share). */
    public static ActivityController<FilmDetailsActivity> open(int videoId, String isVideo) {
        ActivityController<FilmDetailsActivity> controller = start(videoId, isVideo);
        waitUntil(controller.get().findViewById(R.id.btn_share)::isEnabled);
        return controller;
    }

    /**
     * A shortcut for a video detail (showP "1") that returns the loaded activity.
     */
    static FilmDetailsActivity open(int videoId) {
        return open(videoId, "1").get();
    }

    @Test
    public void detailShowsTheVideoAndItsCounts() {
        FilmDetailsActivity detail = open(7);

        String shown = detail.titleView.getText() + "";
        for (TextView view : new TextView[] {detail.nameView, detail.categoryView, detail.numberView, detail.schoolView,
                detail.regionView, detail.yearView, detail.infoView, detail.voteButton, detail.commentButton}) {
            shown += "|" + view.getText();
        }
        // infoView's text starts with spaces, so the comparison keeps them. The counts, vote 27
        // and comment 2, come from the seed.
        assertEquals("片名|回家的路|微电影|杨帆|传媒学院|成都|2016|         春运路上的一家人。|投票 27|评论 2", shown);
        // 12345 is shown in units of 10,000 with one decimal, so it becomes 1.2万.
        detail.setCountButtonText("12345", detail.voteButton, detail.getString(R.string.vote_btn));
        assertEquals("投票 1.2万", detail.voteButton.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-mdpi")
    public void actionRowFillsANarrowScreenWithEachButtonOnOneLine() {
        FilmDetailsActivity detail = open(7);
        // The widest labels: a two-digit comment count and a vote count in units of 10,000.
        detail.setCountButtonText("12", detail.commentButton, detail.getString(R.string.comment_btn));
        detail.setCountButtonText("12000", detail.voteButton, detail.getString(R.string.vote_btn));
        waitUntil(() -> true);
        for (TextView view : new TextView[] {detail.collectButton, detail.praiseButton, detail.commentButton, detail.voteButton}) {
            assertEquals(view.getText() + "", 1, view.getLineCount());
        }
        // 320 is the full screen width at w320dp-mdpi, where one dp is one pixel.
        assertEquals(320, ((View) detail.infoView.getParent()).getWidth());
    }

    @Test
    public void buttonsWaitForTheAnswerAndAFailedLoadShowsNetError() throws Exception {
        FilmDetailsActivity detail;
        // A listening socket that never accepts: the request gets no answer while the socket is
        // open, so the buttons can be checked while the load is pending.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ApiConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            detail = start(7, "1").get();
            for (Button button : new Button[] {detail.shareButton, detail.praiseButton, detail.voteButton,
                    detail.collectButton, detail.commentButton}) {
                assertFalse(button.isEnabled());
            }
        }
        // Closing the socket ends the pending load with a failure. The buttons come back on, but
        // share stays off, since only a loaded detail enables it.
        waitUntil(detail.voteButton::isEnabled);

        assertEquals(detail.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.shareButton.isEnabled());
    }

    @Test
    public void collectingShowsTheStarTheCollectionTabListsItAndAFailureFlipsItBack() {
        MainActivity main = startApp();
        FilmDetailsActivity detail = open(5);
        // Video 5 starts uncollected. The star flips at the tap, before the answer, and the button
        // stays off until the answer comes.
        assertFalse(detail.isCollected);
        detail.collectButton.performClick();
        assertTrue(detail.isCollected);
        waitUntil(detail.collectButton::isEnabled);

        View tab = showTab(main, "CollectFragment").getView();
        ListView list = ((StatePullToRefresh) tab.findViewById(R.id.mStatePullToRefresh)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null);
        // The collection tab lists video 5 under its seed name.
        assertEquals("山水清音", ((CollectWrap.CollectsEntity) list.getItemAtPosition(list.getHeaderViewsCount())).getName());

        detail = open(5);
        assertTrue(detail.isCollected);
        detail.collectButton.performClick();
        waitUntil(detail.collectButton::isEnabled);
        // A fresh detail reads the state from the server, which shows the uncollect reached it.
        assertFalse(open(5).isCollected);

        // With the server stopped, the tap still flips the star at once, then flips it back when
        // the request fails.
        server.stop();
        detail.collectButton.performClick();
        assertTrue(detail.isCollected);
        waitUntil(detail.collectButton::isEnabled);
        assertFalse(detail.isCollected);
    }

    @Test
    public void praiseCountsOnceOnly() {
        FilmDetailsActivity detail = open(7);
        assertEquals("40", detail.praiseCountView.getText().toString());
        // The first praise goes through: 40 becomes 41 after the answer, and the button is off in
        // between.
        detail.praiseButton.performClick();
        assertFalse(detail.praiseButton.isEnabled());
        waitUntil(detail.praiseButton::isEnabled);
        assertEquals("41", detail.praiseCountView.getText().toString());

        // A second praise is refused without the button going off, and a fresh load still shows
        // 41.
        detail.praiseButton.performClick();
        assertTrue(detail.praiseButton.isEnabled());
        assertEquals("41", open(7).praiseCountView.getText().toString());
    }

    @Test
    public void praiseOfACountShownIn10000sCountsOnFromTheLoadedCount() throws Exception {
        @SuppressWarnings("unchecked") List<JsonObject> videos = (List<JsonObject>) standIn("videos");
        // 12499 shows as 1.2万. The praise adds one to the loaded 12499, not to the shown 1.2,
        // giving 12500, shown as 1.3万.
        for (JsonObject video : videos) if (video.get("video_id").getAsInt() == 7) video.addProperty("support_number", 12499);
        FilmDetailsActivity detail = open(7);
        assertEquals("1.2万", detail.praiseCountView.getText().toString());
        detail.praiseButton.performClick();
        waitUntil(detail.praiseButton::isEnabled);
        assertEquals("1.3万", detail.praiseCountView.getText().toString());
    }

    @Test
    public void voteAsksForLoginThenCountsOnceAndAnotherVoteShowsTheVotedDialog() {
        FilmDetailsActivity detail = open(7);
        // A vote with no login starts LoginActivity. Its result code is fed back so the detail
        // reloads as the judge.
        detail.voteButton.performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(detail).receiveResult(login, shadowOf(LoginActivityTest.logIn(server, LoginActivityTest.JUDGE)).getResultCode(), null);
        // canComment turns true once the judge's reload is in, and praise is hidden for that role.
        waitUntil(() -> detail.canComment);
        assertEquals(View.GONE, detail.praiseButton.getVisibility());

        // A second detail opened now still holds the old count of 27.
        FilmDetailsActivity second = open(7);
        detail.voteButton.performClick();
        waitUntil(detail.voteButton::isEnabled);
        assertEquals(detail.getString(R.string.vote_success), ShadowToast.getTextOfLatestToast());
        assertEquals("投票 28", detail.voteButton.getText().toString());
        detail.voteButton.performClick();
        // Voting again on the same detail shows the already-voted dialog.
        closeDialog("您已投过票");

        // This instance still shows 27. Its request is answered with the same voted dialog, and
        // its count is left unchanged.
        second.voteButton.performClick();
        waitUntil(second.voteButton::isEnabled);
        closeDialog("您已投过票");
        assertEquals("投票 27", second.voteButton.getText().toString());
    }

    /** The latest dialog says the text, and its button closes it. */
    static void closeDialog(String text) {
        // The cast fails unless the latest dialog is a MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareCarriesTheDetailToFivePlatformsAndOpensThePanel() {
        FilmDetailsActivity detail = open(7);
        // shareService is private, so it is read by reflection; shareContents holds one content
        // per platform, in the order they were set.
        List<ShareContent> contents = ReflectionHelpers.<UMSocialService>getField(detail, "shareService").shareContents;
        String platforms = "";
        for (ShareContent content : contents) {
            platforms += content.getClass().getSimpleName() + " ";
            assertEquals("回家的路|春运路上的一家人。", content.title + "|" + content.text);
            // The image URL is the server's base with the API path replaced by the video's image
            // file.
            assertEquals(server.baseUrl().replace("index.php/Api/", "img/v7.png"), content.image.url);
            assertTrue(content.link.endsWith("/share?video_id=7"));
        }
        assertEquals("QQShareContent QZoneShareContent WeiXinShareContent CircleShareContent SinaShareContent ", platforms);
        // An empty VideoDetail falls back to a default title and text; the last content is checked
        // as a sample.
        detail.setupShareContent(new VideoDetail());
        ShareContent empty = contents.get(contents.size() - 1);
        assertEquals("明日之星分享|无分享内容", empty.title + "|" + empty.text);

        detail.shareButton.performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The panel lists five platforms, with 微信 first.
        assertEquals(5, panel.getListView().getCount());
        assertEquals("微信", panel.getListView().getItemAtPosition(0));
    }
}
