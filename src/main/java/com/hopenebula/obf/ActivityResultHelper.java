/*
 * handle passes the activity and whatever request code it received straight to
 * StatisticsReporter.report; it does not check for 101.
 */
package com.hopenebula.obf;

import android.app.Activity;

/** A function screen's successful result (request 101) is reported as a statistics event under its request code. */
public class ActivityResultHelper {
    public static void handle(Activity activity, int requestCode) {
        StatisticsReporter.report(activity, requestCode);
    }
}
