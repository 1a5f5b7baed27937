/*
 * Writes a message to android.util.Log at info level under the given tag.
 */
package com.hopenebula.obf;

import android.util.Log;

/** The app's log. */
public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
