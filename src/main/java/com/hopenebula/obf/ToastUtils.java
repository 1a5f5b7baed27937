/*
 * Shows a short toast using the application context.
 */
package com.hopenebula.obf;

import android.widget.Toast;

import com.belnodex.king.clean.Application;

/** A short toast from anywhere in the app. */
public class ToastUtils {
    public static void show(String text) {
        // Toast.makeText needs a thread with a Looper, so callers off the main thread should post
        // this call there first.
        Toast.makeText(Application.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
