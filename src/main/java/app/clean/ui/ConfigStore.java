/*
 * Reads and writes two boolean settings through PrefUtils under fixed keys. Each instance holds
 * only the application context, so getConfig can build a new one on every call, and all instances
 * see the same stored values.
 */
package app.clean.ui;

import android.content.Context;

import com.hopenebula.obf.PrefUtils;

/** The red-packet helper's settings, kept in the app's preferences. */
public class ConfigStore {
    /** The helper's switch, as the settings screen stores it. */
    public static final String KEY_HELPER_SWITCH = "KEY_HAS_OPEN_NOTIFICATION_PERMISSION";
    /**
     * Read by isEnableNotificationService and written by setNotificationServiceEnable; changing
     * this string loses whatever was stored under the old key.
     */
    public static final String KEY_NOTIFICATION_SERVICE = "KEY_ENABLE_NOTIFICATION_SERVICE";

    public enum QHBPlatform {qq, wechat}

    private final Context context;

    private ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigStore getConfig(Context context) {
        return new ConfigStore(context);
    }

    public boolean isHelperEnabled() {
        return PrefUtils.getBoolean(context, KEY_HELPER_SWITCH);
    }

    public boolean isEnableNotificationService() {
        return PrefUtils.getBoolean(context, KEY_NOTIFICATION_SERVICE);
    }

    public void setNotificationServiceEnable(boolean enable) {
        PrefUtils.putBoolean(context, KEY_NOTIFICATION_SERVICE, enable);
    }
}
