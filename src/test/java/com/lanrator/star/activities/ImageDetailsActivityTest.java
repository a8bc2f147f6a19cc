/*
 * Opens the image page with a url extra pointing at an image on the test server. It checks the
 * placeholder shown first, waits for the loaded image and checks that the view zooms.
 */
package com.lanrator.star.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrator.star.AppTestBase;
import com.lanrator.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import uk.co.senab.photoview.PhotoView;

/** Job 9: the image page a banner without link opens. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailsActivityTest extends AppTestBase {
    @Test
    public void showsThePlaceholderThenTheImageInAZoomableView() {
        String url = server.baseUrl().replace("index.php/Api/", "img/banner3.png");
        ImageDetailsActivity page = Robolectric.buildActivity(ImageDetailsActivity.class, new Intent().putExtra("url", url)).setup().get();
        PhotoView image = (PhotoView) page.findViewById(R.id.zoom_image_view);
        // Before the answer, the drawable comes from the default_background resource.
        assertEquals(R.drawable.default_background, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Picasso's dispatcher batches its answers by a delay on the paused clock.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // 160 is the width of the served image, so reaching it means the loaded bitmap has
            // replaced the placeholder.
            return image.getDrawable().getIntrinsicWidth() == 160;
        });
        assertTrue(image.canZoom());
        // The scale set must read back within 0.01, showing that zoom takes effect.
        image.setScale(2f);
        assertEquals(2f, image.getScale(), 0.01f);
    }
}
