package com.hopenebula.obf;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

/** The app's reminder notification. */
public class NotificationHelper {
    public static final int NOTIFICATION_ID = 1001;

    /** The user is in the app: its reminder is no longer needed. */
    public static void dismiss(Activity activity) {
        NotificationManagerCompat.from(activity).cancel(NOTIFICATION_ID);
    }
}
