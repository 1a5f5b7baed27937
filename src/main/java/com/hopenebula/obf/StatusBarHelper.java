/*
 * Sets a tab's status-bar icon style by delegating to StatusBarUtils.
 */
package com.hopenebula.obf;

import android.app.Activity;

/** The status-bar style a tab wants: dark icons on a light page, or light icons. */
public class StatusBarHelper {
    public static void setStatusBarStyle(Activity activity, boolean lightPage) {
        // true asks for dark icons, false for light ones.
        StatusBarUtils.setLightMode(activity, lightPage);
    }
}
