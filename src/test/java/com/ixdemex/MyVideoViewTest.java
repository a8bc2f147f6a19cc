/*
 * Robolectric tests that open FilmDetailsActivity for one item served by ApiStandIn and drive its
 * MyVideoView through the views and the activity controller. They cover playback and its clock,
 * switching full screen by orientation, keeping the position across pause and resume, the
 * mobile-network setting, and the image mode that hands off to ImageActivity.
 */
package com.ixdemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.activities.FilmDetailsActivityTest;
import com.lanrator.star.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest extends AppTestBase {
    private ActivityController<FilmDetailsActivity> controller;

    /** Connects either the Wi-Fi or the mobile network (with the type names a device reports). */
    private static void network(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are written on every call, so one call fully replaces the previous state:
        // network(false) leaves MOBILE connected and WIFI disconnected.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean wifiType = type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                    wifi == wifiType ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", wifiType ? "WIFI" : "MOBILE");
            shadowOf(manager).setNetworkInfo(type, info);
        }
    }

    private MyVideoView open(int videoId, String isVideo) {
        // Kept in the field, since rotate and the assertions reach the activity through it;
        // isVideo "1" opens a video, "0" an image.
        controller = FilmDetailsActivityTest.open(videoId, isVideo);
        return (MyVideoView) controller.get().findViewById(R.id.myvideoview);
    }

    private void rotate(String qualifier) {
        // The qualifiers must change before configurationChange so the activity sees the new
        // orientation in its configuration.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange();
    }

    @Test
    public void videoPlaysPausesFollowsThePositionAndSwitchesFullScreen() {
        network(true);
        MyVideoView player = open(7, "1");
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Media and image paths hang off the server root, which is the base URL with its
        // index.php/Api/ part cut off.
        String root = server.baseUrl().replace("index.php/Api/", "");
        assertEquals(root + "media/v7.mp4|" + root + "img/v7.png", shadowOf(player.videoView).getVideoURIString() + "|" + player.imageUrl);

        player.coverImage.performClick();
        assertTrue(player.videoView.isPlaying());
        shadowOf(player.videoView).setDuration(90000);
        player.videoView.seekTo(75500);
        // The clock advances 200 ms so the player's timed position update runs; 75500 ms is 75 s,
        // shown as 01:15, and the seek bar counts in milliseconds up to the 90000 duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("01:15", player.currentTimeView.getText().toString());
        assertEquals(75500, player.seekBar.getProgress());
        assertEquals(90000, player.seekBar.getMax());
        player.playButton.performClick();
        assertFalse(player.videoView.isPlaying());
        player.playButton.performClick();
        assertTrue(player.videoView.isPlaying());
        // One listener after play, pause and play again shows the accelerometer was registered
        // once, not once per play.
        assertEquals(1, shadowOf(sensors).getListeners().size());

        FilmDetailsActivity detail = controller.get();
        player.sizeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // The size button only asks for landscape; full screen follows the configuration change
        // that rotate delivers.
        rotate("+land");
        assertTrue(player.isFullScreen());
        assertEquals(View.GONE, player.stateLayout.getVisibility());
        // Back in full screen leaves full screen and asks for portrait instead of finishing.
        detail.onBackPressed();
        assertFalse(detail.isFinishing() || player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        rotate("+port");
        assertEquals(View.VISIBLE, player.stateLayout.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.videoView.getLayoutParams().width);
        // With no rotate between them these two clicks only flip the requested orientation, so the
        // player is not full screen and the next back finishes the activity.
        player.sizeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        player.sizeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void leavingKeepsThePositionAndComingBackSeeksToIt() {
        network(true);
        MyVideoView player = open(7, "1");
        player.coverImage.performClick();
        player.videoView.seekTo(5000);
        controller.pause();
        assertFalse(player.videoView.isPlaying());

        // Moving to 0 while paused means the 5000 seen after resume can only come from the player
        // seeking back.
        player.videoView.seekTo(0);
        controller.resume();
        assertEquals(5000, player.videoView.getCurrentPosition());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void onAMobileNetworkVideoPlaysOnlyWhenTheSettingAllowsIt() {
        network(false);
        MyVideoView player = open(7, "1");
        player.coverImage.performClick();
        assertEquals("不允许非WIFI网络播放请到设置页重新设置", ShadowToast.getTextOfLatestToast());
        // The play button is refused too, not only the cover.
        player.playButton.performClick();
        assertFalse(player.videoView.isPlaying());

        // Cleared so the next check sees only toasts from the second screen, which is opened fresh
        // after the setting is stored.
        ShadowToast.reset();
        AppPrefs.setCanPlay(controller.get(), true);
        player = open(7, "1");
        player.coverImage.performClick();
        assertEquals("正在使用2G/3G/4G网络", ShadowToast.getTextOfLatestToast());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void anImageShowsWithoutControlsAndOpensImageActivity() {
        MyVideoView player = open(4, "0");
        // In image mode the control strip is hidden and a cover tap starts ImageActivity carrying
        // the image URL.
        assertEquals(View.GONE, player.controlStrip.getVisibility());
        player.coverImage.performClick();

        Intent image = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        assertTrue(activity.imageUrl.endsWith("/img/v4.png"));
    }
}
