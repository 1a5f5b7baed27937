package com.hopenebula.obf;

import android.content.Context;

/** The app's settings under the name the ad and campaign pages use: the same store as PrefUtils. */
public class SpUtil extends PrefUtils {
    public static String getString(Context context, String key, String defValue) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(key, defValue);
    }
}
