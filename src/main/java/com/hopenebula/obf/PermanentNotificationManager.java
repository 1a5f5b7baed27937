/*
 * Each instance keeps the last application context and a showing flag, so cancel only works on an
 * instance that has posted before. show posts with no type. update rebuilds the notification every
 * time, puts the junk size in its text when one is given, and for types 1 to 3 also opens the main
 * screen with the matching param. Each button carries its type and the same size back to the
 * receiver.
 */
package com.hopenebula.obf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;
import com.belnodex.king.clean.receiver.NotificationReceiver;
import com.belnodex.king.clean.ui.rubbish.RubbishNewActivity;

/**
 * The permanent (ongoing) notification with its buttons: clean junk, boost memory, cool down.
 * A button sends NotificationReceiver's action with its type; update then refreshes the
 * notification and opens the main screen with that button's param.
 */
public class PermanentNotificationManager {
    public static final int NOTIFICATION_ID = 1002;
    public static final int TYPE_CLEAN = 1;
    public static final int TYPE_BOOST = 2;
    public static final int TYPE_COOL = 3;
    /**
     * The array is indexed by type, and entry 0 is null, matching show's type 0, which posts
     * without opening anything.
     */
    private static final String[] PARAMS = {null, "notice_turn_clean_rubbish", "notice_turn_clean_memory", "notice_turn_clean_hot"};

    private Context context;
    /**
     * update sets this flag and cancel clears it; it tracks this instance's calls, not what the
     * system is showing.
     */
    private boolean showing;

    public void show(Context context) {
        update(context, 0, null);
    }

    public void cancel() {
        // Without a stored context, this instance never posted and there is nothing to cancel;
        // showing is cleared anyway.
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void update(Context context, int type, String rubbishSize) {
        // The application context is kept because it outlives the caller's activity or receiver.
        this.context = context.getApplicationContext();
        // A null or empty size gives the plain text; a size such as "120 MB" goes into the junk
        // text.
        String text = TextUtils.isEmpty(rubbishSize) ? context.getString(R.string.notice_permanent_text)
                : context.getString(R.string.notice_permanent_junk, rubbishSize);
        Notification notification = new NotificationCompat.Builder(context, NotificationHelper.channel(context))
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .addAction(0, context.getString(R.string.notice_action_clean), button(context, TYPE_CLEAN, rubbishSize))
                .addAction(0, context.getString(R.string.notice_action_boost), button(context, TYPE_BOOST, rubbishSize))
                .addAction(0, context.getString(R.string.notice_action_cool), button(context, TYPE_COOL, rubbishSize))
                .build();
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
        showing = true;
        // Type 2 opens the main screen with notice_turn_clean_memory, while type 0 or an
        // out-of-range type such as 4 only refreshes the notification.
        if (type > 0 && type < PARAMS.length) {
            // NEW_TASK lets this start from a receiver or application context, which has no task
            // of its own.
            Intent main = new Intent(context, MainNewActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("param", PARAMS[type])
                    .putExtra("where", "permanent_notification")
                    .putExtra(RubbishNewActivity.EXTRA_RUBBISH_SIZE, rubbishSize);
            context.startActivity(main);
        }
    }

    private static PendingIntent button(Context context, int type, String rubbishSize) {
        Intent intent = new Intent(context, NotificationReceiver.class)
                .setAction(NotificationReceiver.ACTION_PERMANENT_NOTIFICATION)
                .putExtra(NotificationReceiver.PARAMS_KEY_NOTIFICATION, type)
                .putExtra(RubbishNewActivity.EXTRA_RUBBISH_SIZE, rubbishSize);
        // The type doubles as the request code, so the three buttons keep separate pending
        // intents. With one shared code they would collapse into one intent carrying the last type
        // written.
        return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
