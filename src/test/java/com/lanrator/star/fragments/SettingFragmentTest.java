/*
 * Robolectric tests that open MainActivity, switch it to its settings tab through AppTestBase's
 * showTab, then tap views in that tab. After each tap they check what follows: saved AppPrefs
 * values, background drawables, toasts, dialogs and started activities. openSettings fills the
 * shared controller and root fields, so every test calls it (or repeats its steps) before using
 * click, which looks views up under root. Every tap goes through click, which calls waitUntil
 * before the asserts read the result.
 */
package com.lanrator.star.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;
import com.lanrator.star.activities.AboutUsActivity;
import com.lanrator.star.activities.MainActivity;
import com.lanrator.star.util.AppPrefs;
import com.squareup.picasso.Picasso;
import com.umeng.update.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestBase {
    /**
     * Set by openSettings, or directly by the cache test; until then it is null, so click and
     * controller.get() cannot be used.
     */
    private ActivityController<MainActivity> controller;
    private View root;

    /** Opens the main screen on its settings tab. */
    private void openSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        root = showTab(controller.get(), "SettingFragment").getView();
    }

    private View click(int id) {
        View view = root.findViewById(id);
        view.performClick();
        // The condition is already true, so the asserts after a click rely on whatever settling
        // AppTestBase's waitUntil does before it checks the condition.
        waitUntil(() -> true);
        return view;
    }

    private static int background(View view) {
        // Robolectric records the resource id a drawable was created from, so the tests compare
        // drawable resources instead of pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsVersionAndTheToggleSavesCanPlay() {
        openSettings();
        assertEquals("V1.0", ((TextView) root.findViewById(R.id.version)).getText().toString());
        // Before any tap the toggle shows anniu_sel. The two taps below show that each one flips
        // both the can-play preference and the drawable, with anniu_nor going with can-play true.
        assertEquals(R.drawable.anniu_sel, background(root.findViewById(R.id.toggleBtn)));

        View toggle = click(R.id.toggleBtn);
        assertTrue(AppPrefs.isCanPlay(controller.get()));
        assertEquals(R.drawable.anniu_nor, background(toggle));
        click(R.id.toggleBtn);
        assertFalse(AppPrefs.isCanPlay(controller.get()));
        assertEquals(R.drawable.anniu_sel, background(toggle));
    }

    @Test
    public void aboutOpensAboutUs() {
        openSettings();
        click(R.id.aboutUs);
        // Robolectric keeps the intents passed to startActivity instead of launching them, and the
        // next one must name AboutUsActivity.
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkUpdateSaysThereIsNoneOrShowsTheNewerPublishedVersion() throws Exception {
        openSettings();
        click(R.id.check_version);
        // With the published properties as seeded, the check finds nothing newer and only shows
        // the update_no toast.
        assertEquals(controller.get().getString(R.string.update_no), ShadowToast.getTextOfLatestToast());

        Field field = c.class.getDeclaredField("published");
        field.setAccessible(true);
        // The static Properties field is read reflectively and cloned, so its seeded values can be
        // put back afterwards.
        Properties published = (Properties) field.get(null), seeded = (Properties) published.clone();
        // A versionCode of 2 makes a newer version published, and its versionName 1.1 is expected
        // in the dialog as V1.1.
        published.setProperty("versionCode", "2");
        published.setProperty("versionName", "1.1");
        try {
            click(R.id.check_version);
        } finally {
            // Runs even if the click throws, putting back the values saved before the change.
            published.putAll(seeded);
        }
        assertEquals("V1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void clearCacheEmptiesPicassosMemoryCacheShowsProgressThenTheToast() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until Picasso's memory cache holds at least one image, so the zero after the tap
        // shows the cache was emptied rather than never filled.
        waitUntil(() -> Picasso.with(controller.get()).getSnapshot().size > 0);
        root = showTab(controller.get(), "SettingFragment").getView();
        Thread.sleep(200); // loads still on their way land before the tap
        click(R.id.clear_cache);
        assertEquals(0, Picasso.with(controller.get()).getSnapshot().size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The progress dialog is up right after the tap and cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());

        // Moves the paused main looper's clock on by one second, which runs anything posted with a
        // delay in that span. By then the dialog must be gone and the clear_cache toast shown.
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
        assertEquals(controller.get().getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutDisablesTheButtonFromTheNextResumeUntilANewLogin() {
        // Set through the application context before the activity is built, so the settings tab
        // opens with a logged-in user.
        AppPrefs.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        openSettings();
        View logout = click(R.id.btn_logout);
        assertFalse(AppPrefs.isLoggedIn(controller.get()));
        // The drawable changes at once, while clickability is only checked after the next pause
        // and resume.
        assertEquals(R.drawable.code_sel, background(logout));

        controller.pause().resume();
        // After a resume with nobody logged in the button is no longer clickable. Logging in again
        // and resuming makes it clickable again and brings back the zhuxiao_pre drawable.
        assertFalse(logout.isClickable());
        AppPrefs.setLoggedIn(controller.get(), true);
        controller.pause().resume();
        assertTrue(logout.isClickable());
        assertEquals(R.drawable.zhuxiao_pre, background(logout));
    }
}
