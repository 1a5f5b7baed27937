/*
 * Runs work on the main thread after a delay through one Handler shared by the whole app.
 */
package com.hopenebula.obf;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class UiHandler {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
