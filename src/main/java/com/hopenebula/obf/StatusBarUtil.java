/*
 * Gives the status bar's height in pixels from the system dimension resource, and sets a page's
 * status-bar icon style.
 */
package com.hopenebula.obf;

import android.content.Context;

/** The status bar's height, from the system's own dimension. */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, which the next line turns into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A page's status bar: dark text on a light page when lightMode. */
    public static void setStatusBar(android.app.Activity activity, boolean lightMode) {
        // Same call as StatusBarHelper.setStatusBarStyle: StatusBarUtils does the work.
        StatusBarUtils.setLightMode(activity, lightMode);
    }
}
