/*
 * Runs the work at once on the caller's thread, and skips it when the activity is null or
 * finishing.
 */
package com.hopenebula.obf;

import android.app.Activity;

/** Runs a menu's work for its page while the page is still there. */
public class MenuHelper {
    public MenuHelper(Activity activity) {
    }

    public void run(Activity activity, Runnable work) {
        if (activity != null && !activity.isFinishing()) {
            work.run();
        }
    }
}
