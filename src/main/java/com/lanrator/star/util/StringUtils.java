/*
 * Two regex rewrites of line breaks and spaces; both throw on a null string.
 */
package com.lanrator.star.util;

public class StringUtils {

    /**
     * Each line break (\r\n, \r or \n) becomes one ideographic space (U+3000).
     */
    public static String replaceNewlinesWithIdeographicSpace(String str) {
        // \r\n is tried before \r, so a Windows line break gives one space instead of two.
        return str.replaceAll("\r\n|\r|\n", "\u3000");
    }

    /**
     * Removes every space and line break, so "a b\n" gives "ab".
     */
    public static String stripSpacesAndNewlines(String str) {
        return str.replaceAll("[ \r\n]", "");
    }
}
