/*
 * Installs the shared MessageLogger instance as the main Looper's message logger, so the main
 * thread reports each dispatched message to it.
 */
package app.clean.ui;

import android.os.Looper;

public class MainLooperHelper {
    /**
     * Each call replaces whatever logger the main Looper held before.
     */
    public static void start() {
        Looper.getMainLooper().setMessageLogging(MessageLogger.getInstance());
    }

    public void idleSyncA() {
        int syncIndex = 0;
        while (syncIndex < 26) {
            syncIndex++;
        }
    }

    public void idleSyncB() {
        int nudge = 0;
        for (nudge = 0; nudge < 99; nudge++) {
        }
    }
}
