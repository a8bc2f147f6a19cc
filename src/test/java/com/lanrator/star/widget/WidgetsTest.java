/*
 * Robolectric tests for LoadingDialog, OkCancelDialog and HorizontalListview, each built on a
 * plain Activity. The dialog tests show the dialogs, then inspect or click their child views. The
 * list test puts 100 px wide items in a fixed 250 by 50 row. It then drives the row with synthetic
 * touch drags and a data change, checking the children's left edges after each step. Before each
 * check the main looper is idled so that posted work has run.
 */
package com.lanrator.star.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanrator.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own set-up activity to
     * attach dialogs and views to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadingDialogShowsItsMessageOrNoTextAndCannotBeCancelled() {
        LoadingDialog withText = new LoadingDialog(activity, "加载中");
        withText.show();
        assertEquals("加载中", ((TextView) withText.findViewById(R.id.tvMsg)).getText().toString());
        // Back does not dismiss it, so the dialog cannot be cancelled.
        withText.onBackPressed();
        assertTrue(withText.isShowing());

        LoadingDialog plain = new LoadingDialog(activity);
        plain.show();
        // Without a message the text view is GONE and takes no space.
        assertEquals(View.GONE, plain.findViewById(R.id.tvMsg).getVisibility());
    }

    @Test
    public void okCancelDialogHandsTheClickedButtonToItsListener() {
        List<Integer> clicked = new ArrayList<>();
        OkCancelDialog dialog = new OkCancelDialog(activity, v -> clicked.add(v.getId()));
        dialog.show();
        dialog.findViewById(R.id.btnOk).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        // The one listener receives the clicked view itself, so its id tells OK from Cancel, and
        // both clicks arrive in order.
        assertEquals(Arrays.asList(R.id.btnOk, R.id.btnCancel), clicked);
    }

    private static void drag(View view, float from, float to) {
        // Down at x = from, one move to x = to 50 ms later, then up 10 ms after that, all at y =
        // 10. The asserts expect the row to scroll by to − from.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, 10, 0));
        // Runs whatever the touch handling posted to the main looper before the caller reads
        // positions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] lefts(ViewGroup row) {
        int[] lefts = new int[row.getChildCount()];
        for (int i = 0; i < lefts.length; i++) lefts[i] = row.getChildAt(i).getLeft();
        return lefts;
    }

    @Test
    public void horizontalListviewLaysOutScrollsAndRebuildsOnChange() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Fixing every item at 100 px wide makes the expected left edges multiples of 100.
                view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
        };
        HorizontalListview row = new HorizontalListview(activity, null);
        activity.setContentView(row, new ViewGroup.LayoutParams(250, 50));
        row.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // All five items get child views, including those starting past the 250 px width.
        assertArrayEquals(new int[] {0, 100, 200, 300, 400}, lefts(row));

        drag(row, 200, 80);
        // Dragging from 200 to 80 moves the content 120 px left, so every edge shifts by -120.
        assertArrayEquals(new int[] {-120, -20, 80, 180, 280}, lefts(row));
        drag(row, 200, 0);
        // A further 200 px would put the first item at -320. But 5 × 100 − 250 = 250 px is the
        // furthest the row scrolls, so it stops at -250.
        assertEquals(-250, row.getChildAt(0).getLeft());

        items.remove(0);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", ((TextView) row.getChildAt(0)).getText().toString());
        // After the change the row rebuilds from the new first item, and the scroll offset goes
        // back to 0.
        assertArrayEquals(new int[] {0, 100, 200, 300}, lefts(row));
    }
}
