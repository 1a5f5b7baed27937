/*
 * Switches an activity's window between drawing its content under a transparent status bar and
 * laying it out normally below the bar.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lays the content under a transparent status bar. */
public class ImmersionUtils {
    public static void setImmersive(Activity activity, boolean immersive) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (immersive) {
            // The translucent flag would make the system draw its own scrim, and the system
            // applies the bar color only with DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent
            // flag cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Turning immersion off clears only LAYOUT_FULLSCREEN; the transparent color, the
            // window flags and LAYOUT_STABLE stay as they were set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
