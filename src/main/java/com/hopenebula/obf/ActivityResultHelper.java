package com.hopenebula.obf;

import android.app.Activity;

/** A function screen's successful result (request 101) comes back to the main screen's home tab. */
public class ActivityResultHelper {
    public static void handle(Activity activity, int requestCode) {
        StatisticsReporter.report(activity, requestCode);
    }
}
