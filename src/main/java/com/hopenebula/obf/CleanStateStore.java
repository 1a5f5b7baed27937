/*
 * Stores the time of the last junk clean in the preferences: getInstance builds a new store around
 * the application context each time, and Record.markCleaned writes the current time.
 */
package com.hopenebula.obf;

import android.content.Context;

/**
 * The record of the last junk clean, under the preference key that the home's CleanDataStore
 * reads to show the cleaned state.
 */
public class CleanStateStore {
    public static final String KEY_LAST_CLEAN = "last_rubbish_clean_time";
    /**
     * Holding the application context rather than a caller's activity keeps the store from pinning
     * a screen in memory.
     */
    private final Context context;

    private CleanStateStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a fresh store; no instance is shared between calls.
     */
    public static CleanStateStore getInstance(Context context) {
        return new CleanStateStore(context);
    }

    public Record getRecord() {
        return new Record();
    }

    /**
     * An inner (non-static) class, so markCleaned can use the store's context.
     */
    public class Record {
        public void markCleaned() {
            // Stores the wall-clock time in milliseconds and overwrites the previous record.
            PrefUtils.putLong(context, KEY_LAST_CLEAN, System.currentTimeMillis());
        }
    }
}
