/*
 * Reads feature switches from the app's preferences; each call to get builds a fresh
 * FeatureManager whose Config reads the stored value on every query.
 */
package com.hopenebula.obf;

import android.content.Context;

/** Features switched on or off by the cloud config (stored in the app's prefs). */
public class FeatureManager {
    private final Config config;

    private FeatureManager(Context context) {
        config = new Config(context.getApplicationContext());
    }

    public static FeatureManager get(Context context) {
        // No instance is cached; the application context is taken inside the constructor.
        return new FeatureManager(context);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final Context context;

        Config(Context context) {
            this.context = context;
        }

        public boolean isLockPermissionRepairEnabled() {
            // Returns false when the key has never been stored.
            return PrefUtils.getBoolean(context, "CLOUD_LOCK_PERMISSION_REPAIR_KEY", false);
        }
    }
}
