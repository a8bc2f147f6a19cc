// Stand-in for Umeng analytics: it sends nothing, and only records the resumes and pauses it is told of.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** "resume:" or "pause:" and the screen's class name, oldest first */
    public static final List<String> events = new ArrayList<String>();

    /** a screen resumed */
    public static void b(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    /** a screen paused */
    public static void a(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }
}
