/*
 * Forwards a runnable and a delay in milliseconds to UiHandler.postDelayed.
 */
package app.clean.ui;

import com.hopenebula.obf.UiHandler;

/** Runs work on the main thread after a delay. */
public class InitHelper {
    public static void postUiThread(Runnable runnable, long delayMillis) {
        UiHandler.postDelayed(runnable, delayMillis);
    }
}
