/*
 * Thin wrappers over android.util.Log: debug and d write at debug level, and info writes at info
 * level.
 */
package com.hopenebula.obf;

import android.util.Log;

/** The app's log. */
public class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }
}
