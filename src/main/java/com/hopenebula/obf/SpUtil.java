/*
 * Reads text settings from the default shared preferences, and inherits PrefUtils' static helpers.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's settings under the name the ad and campaign pages use: the same store as PrefUtils. */
public class SpUtil extends PrefUtils {
    public static String getString(Context context, String key, String defValue) {
        // Going through the application context means any Context, even an activity, reaches the
        // same process-wide preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(key, defValue);
    }
}
