/*
 * Builds the app's notifications on one shared channel; every tap goes through openMain, which
 * puts the param, title and source into extras. show posts the daily reminder under
 * NOTIFICATION_ID, which dismiss cancels later. showAlarm posts under ids the caller chooses, so
 * reminders with different ids stand side by side.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;

/** The app's reminder notification. */
public class NotificationHelper {
    public static final int NOTIFICATION_ID = 1001;

    /** The user is in the app: its reminder is no longer needed. */
    public static void dismiss(Activity activity) {
        // This cancels only the daily reminder's id; reminders posted by showAlarm under other ids
        // stay.
        NotificationManagerCompat.from(activity).cancel(NOTIFICATION_ID);
    }

    public static final String CHANNEL_ID = "clean_notice";

    /** The app's notification channel (made on first use where the system has channels); its id. */
    public static String channel(Context context) {
        // Channels exist from Android 8.0 onward, and earlier systems need only the id. Creating
        // the channel again with the same id does not add a second one, so it is fine to call this
        // before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.notice_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    /** A tap that opens the main screen, which runs param (see HomeNewFragment.handleIntent). */
    public static PendingIntent openMain(Context context, int requestCode, String param, String title) {
        Intent intent = new Intent(context, MainNewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("param", param)
                .putExtra("title", title)
                .putExtra("where", "notification");
        // The request code keeps pending intents apart, because the system matches them by code
        // and intent but not by extras. With FLAG_UPDATE_CURRENT, two reminders under one code
        // would share the last posted param.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The daily reminder to clean; a tap opens the junk clean. */
    public static void show(Context context) {
        String title = context.getString(R.string.notice_daily_title);
        // The daily reminder uses 1001 as both notification id and request code, so an alarm
        // posted under id 1001 would replace it and its tap param.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.notice_daily_text))
                .setContentIntent(openMain(context, NOTIFICATION_ID, "notice_turn_clean_rubbish", title))
                .setAutoCancel(true)
                .build());
    }

    /** A scheduled reminder under its own id; a tap opens the main screen with its param. */
    public static void showAlarm(Context context, AlarmInfo info, int id, boolean ongoing) {
        NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, channel(context))
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(info.title)
                .setContentText(info.content)
                .setContentIntent(openMain(context, id, info.param, info.title))
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build());
    }
}
