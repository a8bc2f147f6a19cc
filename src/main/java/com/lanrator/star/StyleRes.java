package com.lanrator.star;

/**
 * Styleable attrs read by the custom views.
 */
public final class StyleRes {
    public static final class Styleable {
        /** StatePullToRefresh: index 0 is the divider height. */
        public static final int[] statePullToRefresh = R.styleable.StatePullToRefresh;
    }
}
