// Stand-in for the in-house support SDK's config manager: keeps the privacy choice in the
// app's SharedPreferences.
package lib.common.app.support.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Config config = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        config.prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private SharedPreferences prefs;

        public boolean isPrivacyAccepted() {
            return prefs.getBoolean("privacy_accepted", false);
        }

        public void setPrivacyAccepted(boolean accepted) {
            prefs.edit().putBoolean("privacy_accepted", accepted).apply();
        }
    }
}
