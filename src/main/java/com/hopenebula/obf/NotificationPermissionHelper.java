/*
 * Answers permission state from two sources: the system's records for notification access and
 * overlays, and the app's preferences for its own switches. The open methods only launch settings
 * screens. The caller learns the outcome by checking again on return, or for overlays through the
 * activity result under code 300 when requestPermission is used.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * The permissions the app's notification and lock-screen features need: notification access (its
 * notification-listener service), drawing over other apps, and the user's own switches for them.
 */
public class NotificationPermissionHelper {
    public static boolean isEnabled(Context context) {
        // Access counts as granted when the system's set of packages with enabled notification
        // listeners contains this app's package.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void setEnabled(Context context, boolean enabled) {
        // This only records the user's choice; isEnabled reads the system's records and never this
        // preference.
        PrefUtils.putBoolean(context, "notification_permission_enabled", enabled);
    }

    public static boolean isOverlayEnabled(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isLockEnabled(Context context) {
        // This reads false until setLockEnabled has stored a value.
        return PrefUtils.getBoolean(context, "lock_screen_enabled", false);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        PrefUtils.putBoolean(context, "lock_screen_enabled", enabled);
    }

    /** Opens the system screen that grants notification access. */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /** Opens the system screen that lets the app draw over others; the result comes back as requestCode. */
    public static void openForResult(Activity activity, int requestCode) {
        // The package URI opens this app's own entry rather than the full list of apps.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public static void requestPermission(Activity activity, boolean overlay) {
        if (overlay) {
            openForResult(activity, 300);
        } else {
            open(activity);
        }
    }
}
