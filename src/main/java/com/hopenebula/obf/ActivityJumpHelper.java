package com.hopenebula.obf;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

/** Remembers when a function screen was last opened. */
public class ActivityJumpHelper {
    public static final String KEY_MEMORY_CLEAN_OPENED = "memory_clean_opened_time";

    public static void onMemoryCleanOpened(Context context) {
        PrefUtils.putLong(context, KEY_MEMORY_CLEAN_OPENED, System.currentTimeMillis());
    }

    /** Gives a page's button its background. */
    public static void applyButtonStyle(Activity activity, Button button, int drawableRes) {
        button.setBackgroundResource(drawableRes);
    }
}
