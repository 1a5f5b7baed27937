package com.hopenebula.obf;

import android.content.Context;

/** The app's ad helpers. */
public class AdHelper {
    /** Notes a failed ad, so it can be told apart in the log. */
    public static void handleAdError(Context context) {
        LogUtil.d("AdHelper", "ad error in " + (context == null ? "none" : context.getClass().getSimpleName()));
    }
}
