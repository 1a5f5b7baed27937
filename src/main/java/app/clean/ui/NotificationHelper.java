/*
 * Builds and posts status-bar notifications from NotificationData. getNotification only builds
 * one, and sendNotification only posts one that is already built; the two sendMsg overloads do
 * both in one step and mark the result auto-cancel. Every builder here uses the small icon
 * resource and the channel id from the channel helper, and copies ticker, title, text and tap
 * intent from the data.
 */
package app.clean.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.belnodex.king.clean.R;

public class NotificationHelper {
    public static final String TAG = "NotificationMessage";

    public static Notification getNotification(Context context, NotificationData notificationData) {
        Notification notification = null;
        // A null context or null data returns null instead of throwing.
        if (notificationData == null || context == null) {
            return null;
        }
        try {
            // Builder failures are caught and logged below, so a caller gets null in that case as
            // well.
            notification = new NotificationCompat.Builder(context, com.hopenebula.obf.NotificationHelper.channel(context))
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setTicker(notificationData.msg)
                    .setContentTitle(notificationData.title)
                    .setContentText(notificationData.content)
                    .setContentIntent(notificationData.pendingIntent)
                    .getNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    public static void sendMsg(Context context, NotificationData notificationData) {
        // The data's type field is used as the notification id, so posting again with the same
        // type replaces the notification still shown.
        sendMsg(context, notificationData.type, notificationData);
    }

    public static void sendNotification(Context context, Notification notification, int id) {
        // Null input is skipped without any error or log.
        if (context == null || notification == null) {
            return;
        }
        try {
            ((NotificationManager) context.getSystemService(StringCipher.decrypt(""))).notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMsg(Context context, int id, NotificationData notificationData) {
        // Unlike getNotification, this overload checks nothing, so a null context or null data
        // throws before the try block is reached.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringCipher.decrypt(""));
        Notification notification = new NotificationCompat.Builder(context, com.hopenebula.obf.NotificationHelper.channel(context))
                .setSmallIcon(R.drawable.notification_small_icon)
                .setTicker(notificationData.msg)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.content)
                .setContentIntent(notificationData.pendingIntent)
                .getNotification();
        // Plain assignment replaces every flag the builder produced with auto-cancel alone, so a
        // tap clears the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        try {
            // Only the notify call is guarded; a failure is logged and dropped.
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void idleSpinOne() {
        for (int i = 0; i < 83; i++) {
            
        }
    }

    public void idleSpinTwo() {
        for (int i = 0; i < 81; i++) {
            
        }
    }

    public void idleSpinThree() {
        for (int i = 0; i < 40; i++) {
            
        }
    }

    public void idleSpinFour() {
        for (int i = 0; i < 65; i++) {
            
        }
    }

    public void idleSpinFive() {
        for (int i = 0; i < 46; i++) {
            
        }
    }

    public void idleSpinSix() {
        for (int i = 0; i < 30; i++) {
            
        }
    }

    public void idleSpinSeven() {
        for (int i = 0; i < 80; i++) {
            
        }
    }
}
