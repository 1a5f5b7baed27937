package com.hopenebula.obf;

import android.app.Activity;
import android.content.Intent;

/** Opens another screen from a screen. */
public class ActivityJumpHelper {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
