/*
 * Reads and writes clean timestamps and one settings flag through PrefUtils on the application
 * context. A timestamp counts as recent for BEST_STATE_MILLIS, which is three minutes. CleanState
 * compares the stored junk-clean time and memory-boost time against now. Settings wraps the
 * enabled flag, which is true when unset, and both inner classes read the preferences on every
 * call.
 */
package com.hopenebula.obf;

import android.content.Context;

/** The clean state and the clean settings, kept in the app's preferences. */
public class CleanDataStore {
    /** A clean or a boost keeps the phone in its best state this long. */
    public static final long BEST_STATE_MILLIS = 3 * 60 * 1000;
    public static final String KEY_LAST_CLEAN = "last_rubbish_clean_time";
    /** The memory boost is opened from the home, which records the time under this key. */
    public static final String KEY_LAST_BOOST = ActivityJumpHelper.KEY_MEMORY_CLEAN_OPENED;
    public static final String KEY_SETTINGS_ENABLED = "clean_settings_enabled";

    private final Context context;

    private CleanDataStore(Context context) {
        // Holding the application context keeps a store from referencing a short-lived activity.
        this.context = context.getApplicationContext();
    }

    public static CleanDataStore get(Context context) {
        return new CleanDataStore(context);
    }

    public CleanState getCleanState() {
        return new CleanState();
    }

    public Settings getSettings() {
        return new Settings();
    }

    private boolean recent(String key) {
        // A key never written reads as 0, so the difference is huge and the state is not recent.
        // For example, a clean 60000 ms ago gives 60000 < 180000, which counts as recent.
        return System.currentTimeMillis() - PrefUtils.getLong(context, key, 0) < BEST_STATE_MILLIS;
    }

    public class CleanState {
        /** Junk was cleaned a short while ago. */
        public boolean isCleaned() {
            return recent(KEY_LAST_CLEAN);
        }

        /** Memory was boosted (its screen opened) a short while ago. */
        public boolean isBestState() {
            return recent(KEY_LAST_BOOST);
        }

        public void setCleaned() {
            PrefUtils.putLong(context, KEY_LAST_CLEAN, System.currentTimeMillis());
        }

        /** No screen records a battery save, so the battery saver never starts in its best state. */
        public boolean isBatteryBest() {
            return false;
        }

        /** No screen records a cool-down, so the CPU cooler never starts in its best state. */
        public boolean isCpuBest() {
            return false;
        }
    }

    public class Settings {
        public boolean isEnabled() {
            return PrefUtils.getBoolean(context, KEY_SETTINGS_ENABLED, true);
        }

        public void setEnabled(boolean enabled) {
            PrefUtils.putBoolean(context, KEY_SETTINGS_ENABLED, enabled);
        }
    }
}
