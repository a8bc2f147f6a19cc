/*
 * Scales dp by the display density and rounds to whole pixels by adding 0.5 before the int cast.
 */
package com.lanrator.star.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转px, rounded: at density 1.5, 15 dp gives 23 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
