/*
 * Turns a TIMER_ACTION broadcast into an alarm notification: the KEY_NOTIFY string extra is
 * deserialized into an AlarmInfo and shown under that alarm's own id.
 */
package com.belnodex.king.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hopenebula.obf.AlarmInfo;
import com.hopenebula.obf.NotificationHelper;

import java.io.IOException;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String TIMER_ACTION = "TIMER_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TIMER_ACTION.equals(intent.getAction())) {
            String notify = intent.getStringExtra("KEY_NOTIFY");
            // A failed read only prints the stack trace, so a bad extra shows nothing and the
            // broadcast ends quietly.
            try {
                AlarmInfo info = AlarmInfo.deserialize(notify);
                if (info != null){
                    NotificationHelper.showAlarm(context,info,info.id, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
