/*
 * Static helpers used around screen changes. onMemoryCleanOpened stores the current time under
 * KEY_MEMORY_CLEAN_OPENED, which CleanDataStore reads as the last boost. afterJump applies the
 * fade transition, and startActivity and applyButtonStyle forward straight to the platform calls.
 */
package com.hopenebula.obf;

import android.widget.Button;
import android.content.Intent;
import android.app.Activity;
import android.content.Context;

import com.belnodex.king.clean.R;

/** What follows opening another screen: the app's fade between screens, and when a function was last opened. */
public class ActivityJumpHelper {
    public static final String KEY_MEMORY_CLEAN_OPENED = "memory_clean_opened_time";

    public static void onMemoryCleanOpened(Context context) {
        PrefUtils.putLong(context, KEY_MEMORY_CLEAN_OPENED, System.currentTimeMillis());
    }

    public static void afterJump(Context context) {
        // overridePendingTransition exists only on Activity, so a non-activity context gets no
        // transition and no error.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Gives a page's button its background. */
    public static void applyButtonStyle(Activity activity, Button button, int drawableRes) {
        button.setBackgroundResource(drawableRes);
    }
}
