/*
 * Tests the comment list a film detail opens, and the comment screen it leads to, against the test
 * server. Users log in through LoginActivityTest.logIn, and videos open through
 * FilmDetailsActivityTest.open. The intents a tap starts are read from the shadow and built into
 * the next activity. Results go back through receiveResult to follow the chain from write to list
 * to detail. ApiConfig.videoId selects the video that comments are written on.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest extends AppTestBase {
    private static final String JUDGE = LoginActivityTest.JUDGE;

    /** Taps the detail's comment button and opens the list it asks for, once the list has answered. */
    private static CommentListActivity openList(FilmDetailsActivity detail) {
        detail.commentButton.performClick();
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Returns once the list has either an adapter or a state message, so both loaded and empty
        // lists can be checked.
        waitUntil(() -> list.adapter != null || stateMessage(list).length() > 0);
        return list;
    }

    private static String stateMessage(CommentListActivity list) {
        return ((TextView) list.findViewById(R.id.state_msg_tv)).getText().toString();
    }

    /** The phone, time and text a row of the list shows. */
    private static String row(CommentListActivity list, int position) {
        View row = list.adapter.getView(position, null, list.listView);
        // Joins phone, time and text with '|', so one string comparison checks a whole row.
        return ((TextView) row.findViewById(R.id.phone)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_time)).getText()
                + "|" + ((TextView) row.findViewById(R.id.tv_comment)).getText();
    }

    /** The top row is a comment the judge has just written, with its masked phone and the time of writing. */
    private static void assertTopRowIsNew(CommentListActivity list, String text) {
        String row = row(list, 0);
        // The middle four digits of the phone are masked. The time has minute precision and no
        // fixed value, so it is matched by pattern.
        assertTrue(row, row.matches("138\\*{4}0001\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|" + text));
    }

    /** Writes a comment on the video in ApiConfig.videoId and returns the screen once the post has answered. */
    private static CommentActivity write(Intent intent, String text) {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        comment.editText.setText(text);
        comment.submitButton.performClick();
        // The dialog closing marks the post's answer, whether it succeeded or failed.
        waitUntil(() -> !comment.dialog.isShowing());
        return comment;
    }

    @Test
    public void listShowsMaskedCommentsAndPullingUpLoadsMore() {
        LoginActivityTest.logIn(server, JUDGE);
        ApiConfig.videoId = 7;
        // With a null intent, write relies on ApiConfig.videoId alone. Nine new comments plus the
        // seed's 2 for video 7 make 11: the first page shows 10, newest first, and pulling up
        // brings the 11th, a seed comment.
        for (int i = 1; i <= 9; i++) write(null, "第" + i + "条");
        CommentListActivity list = openList(FilmDetailsActivityTest.open(7));
        assertEquals(10, list.adapter.getCount());
        assertTopRowIsNew(list, "第9条");

        list.refreshLayout.onLoadMore();
        waitUntil(() -> list.adapter.getCount() == 11);
        assertEquals("138****0001|2016-05-02 10:30|叙事完整，情感真挚。", row(list, 10));
        // Asking past the last comment adds nothing, so the count stays at 11.
        loadEmptyPage(list.refreshLayout);
        assertEquals(11, list.adapter.getCount());
    }

    @Test
    public void noCommentsShowTheWaitingMessageAndWriteOpensLoginRefusesAViewerOpensCommentForAJudge() {
        CommentListActivity list = openList(FilmDetailsActivityTest.open(1));
        // Video 1 has no comments, so the state view shows the waiting message.
        assertEquals("评委还没点评，请稍后查看", stateMessage(list));
        // With no one logged in, the write button starts LoginActivity.
        list.findViewById(R.id.btn_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A logged-in user who is not a judge gets a refusal dialog instead.
        LoginActivityTest.logIn(server, "13900000009");
        list.findViewById(R.id.btn_comment).performClick();
        FilmDetailsActivityTest.closeDialog(list.getString(R.string.no_role_comment));

        LoginActivityTest.logIn(server, JUDGE);
        list = openList(FilmDetailsActivityTest.open(7));
        list.findViewById(R.id.btn_comment).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJudgesCommentTopsTheListAndTheDetailCount() {
        LoginActivityTest.logIn(server, JUDGE);
        FilmDetailsActivity detail = FilmDetailsActivityTest.open(7);
        CommentListActivity list = openList(detail);
        list.findViewById(R.id.btn_comment).performClick();
        Intent toComment = shadowOf(list).getNextStartedActivity();
        // Spaces and line breaks are removed from the text: the row shows it without them.
        CommentActivity comment = write(toComment, " 好 作品\n加油\n");
        assertTrue(comment.isFinishing());
        assertEquals(comment.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());

        // Robolectric does not deliver results between activities by itself. receiveResult hands
        // the comment screen's result to the list, which then shows 3 rows with the new one on
        // top.
        shadowOf(list).receiveResult(toComment, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals(3, list.adapter.getCount());
        assertTopRowIsNew(list, "好作品加油");
        // Back sets RESULT_OK, and fed to the detail it reloads the count from 2 to 3.
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(detail).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> detail.commentButton.getText().toString().equals("评论 3"));
        assertEquals("好作品加油", openList(detail).adapter.getItemAt(0).getContent());
    }

    @Test
    public void submitIsOffForBlankTextAndAFailedPostShowsFailure() {
        ApiConfig.videoId = 7;
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class).setup().get();
        assertFalse(comment.submitButton.isEnabled());
        // Whitespace-only text leaves submit off, the same as empty text.
        comment.editText.setText(" \n \n");
        assertFalse(comment.submitButton.isEnabled());
        comment.editText.setText("好");
        assertTrue(comment.submitButton.isEnabled());

        // With no login in this test the post fails: the failure toast shows and the screen stays
        // open.
        comment.submitButton.performClick();
        waitUntil(() -> !comment.dialog.isShowing());
        assertEquals(comment.getString(R.string.comment_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }
}
