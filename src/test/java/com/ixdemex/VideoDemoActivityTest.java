/*
 * Robolectric tests for VideoDemoActivity: its fixed demo video keeps the position across stop and
 * restart, and a MyVideoView in image mode opens ImageActivity, whose PhotoView shows the resource
 * placeholder first and then either the loaded image or, on failure, the same resource.
 */
package com.ixdemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.VideoView;

import com.lanrator.star.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class VideoDemoActivityTest extends AppTestBase {

    @Test
    public void demoPlaysItsVideoAndSeeksBackOnRestart() {
        ActivityController<VideoDemoActivity> controller = Robolectric.buildActivity(VideoDemoActivity.class).setup();
        VideoView video = (VideoView) controller.get().findViewById(R.id.videoview);
        assertEquals("http://media.example/Upload/Video/demo.mp4", shadowOf(video).getVideoURIString());

        video.seekTo(4200);
        controller.pause().stop();
        // Seeking to 0 between stop and restart means the 4200 read afterwards must come from the
        // activity seeking back.
        video.seekTo(0);
        controller.restart();
        assertEquals(4200, video.getCurrentPosition());
    }

    /** Opens the image that the player's cover shows in image mode, as a tap on the cover does. */
    private PhotoView openImage(String path) {
        VideoDemoActivity demo = Robolectric.buildActivity(VideoDemoActivity.class).setup().get();
        MyVideoView player = (MyVideoView) demo.findViewById(R.id.myvideo);
        player.setImageMode(true);
        // URI.resolve with a leading slash replaces the whole path: a base ending in
        // /index.php/Api/ plus /img/demo.png gives the server root followed by img/demo.png.
        player.setImage(URI.create(server.baseUrl()).resolve(path).toString(), R.drawable.default_background);
        player.findViewById(R.id.video_image).performClick();
        Intent intent = shadowOf(demo).getNextStartedActivity();
        return (PhotoView) Robolectric.buildActivity(ImageActivity.class, intent).setup().get().findViewById(R.id.zoom_image_view);
    }

    /** Picasso hands its results on in batches after a delay, so the clock must run. */
    private static void waitForLoad(PhotoView photo, Drawable placeholder) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Compares object identity, so the loop ends once Picasso sets any other drawable,
            // loaded image or error resource alike.
            return photo.getDrawable() != placeholder;
        });
    }

    private static int resId(PhotoView photo) {
        // The resource a drawable was created from; a drawable decoded from downloaded bytes gives
        // a different value.
        return shadowOf(photo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imageShowsTheUrlZoomableAfterTheResPlaceholder() {
        PhotoView photo = openImage("/img/demo.png");
        Drawable placeholder = photo.getDrawable();
        assertEquals(R.drawable.default_background, resId(photo));
        assertTrue(photo.canZoom());
        waitForLoad(photo, placeholder);
        assertNotEquals(R.drawable.default_background, resId(photo));
    }

    @Test
    public void imageThatFailsShowsTheRes() {
        PhotoView photo = openImage("/missing.png");
        Drawable placeholder = photo.getDrawable();
        waitForLoad(photo, placeholder);
        // After the wait the drawable is a new object yet still made from default_background, so
        // the error drawable is that same resource.
        assertEquals(R.drawable.default_background, resId(photo));
    }
}
