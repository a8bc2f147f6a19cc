/*
 * Passes the string to Uri.parse unchanged, with no checks or encoding added.
 */
package com.lanrator.star.util;

import android.net.Uri;

public class UriUtils {

    /**
     * Parses a web address or a content:// address alike into a Uri for Picasso.
     */
    public static Uri parseUriOrContent(String path) {
        return Uri.parse(path);
    }
}
