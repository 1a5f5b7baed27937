/*
 * Turns the window's light-status-bar flag on or off and leaves its other system UI flags as they
 * are.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.view.View;

/** Light status bar (dark icons) on or off. */
public class StatusBarUtils {
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: OR sets it, AND with its complement clears it,
        // and the remaining bits stay as read.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
