package com.hopenebula.obf;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user gave the app notification access (its notification-listener service). */
public class NotificationPermissionHelper {
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
