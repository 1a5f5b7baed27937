/*
 * Pairs a posted notification with the package that posted it.
 */
package app.clean.ui;

import android.app.Notification;

public interface NotificationInfo {
    Notification getNotification();

    String getPackageName();
}
