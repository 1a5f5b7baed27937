/*
 * Reports true only when the running-process list has an entry carrying this app's process name at
 * IMPORTANCE_FOREGROUND. A null list or no match gives false.
 */
package com.hopenebula.obf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether the app's process is the one the user sees. */
public class AppForegroundUtils {
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Matches on the application's default process name, so a call from a secondary process
        // still checks the main process.
        String name = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
