/*
 * Returns the default SharedPreferences of the application context, so every caller reads and
 * writes the same settings file.
 */
package com.hopenebula.obf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belnodex.king.clean.Application;

/** The app's settings store. */
public class AppConfig {
    public static SharedPreferences getSettings() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getContext());
    }
}
