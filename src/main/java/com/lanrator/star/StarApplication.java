/*
 * Gives the process one Picasso instance whose memory cache is the static imageCache, so other
 * code can reach that same cache.
 */
package com.lanrator.star;

import android.app.Application;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Hands Picasso, before any screen loads an image, the memory cache that the settings tab clears.
 */
public class StarApplication extends Application {
    public static LruCache imageCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Picasso takes one instance a process: a later start in the same process keeps the first.
        if (imageCache == null) {
            imageCache = new LruCache(this);
            // Must run before any Picasso.with call, because Picasso refuses to replace a
            // singleton once one exists.
            Picasso.setSingletonInstance(new Picasso.Builder(this).memoryCache(imageCache).build());
        }
    }
}
