/*
 * Thin wrappers over android.util.Log. d and both log forms write at debug level and LogE at error
 * level; the one-argument log uses the tag "AppLogger".
 */
package com.hopenebula.obf;

import android.util.Log;

/** The app's debug log. */
public class AppLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void LogE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String message) {
        Log.d("AppLogger", message);
    }
}

