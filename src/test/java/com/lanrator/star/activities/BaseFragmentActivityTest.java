/*
 * Checks that an activity built on the shared base records a resume, then a pause, under its
 * screen name as it goes through those lifecycle steps.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    @Test
    public void screensOnTheBaseReportResumeAndPause() {
        // Clearing events first leaves only this activity's two entries, in order.
        com.umeng.analytics.c.events.clear();
        Robolectric.buildActivity(ImageDetailsActivity.class).setup().pause();
        assertEquals(Arrays.asList("resume:ImageDetailsActivity", "pause:ImageDetailsActivity"), com.umeng.analytics.c.events);
    }
}
