/*
 * Reads the screen width in pixels from the activity's display metrics, for the current
 * orientation.
 */
package com.hopenebula.obf;

import android.app.Activity;

/** The screen's size. */
public class DisplayHelper {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
