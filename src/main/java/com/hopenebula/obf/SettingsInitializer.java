/*
 * Writes the clean settings' enabled default at start-up, but only when no value is stored for it
 * yet.
 */
package com.hopenebula.obf;

import android.content.Context;

import com.belnodex.king.clean.Application;

/** Writes the clean settings' defaults once, the first time the storage may be used. */
public class SettingsInitializer {
    public static void init() {
        Context context = Application.getContext();
        // A stored value, true or false, is left as it is; only a missing key gets the default of
        // true.
        if (!PrefUtils.contains(context, CleanDataStore.KEY_SETTINGS_ENABLED)) {
            CleanDataStore.get(context).getSettings().setEnabled(true);
        }
    }
}
