package com.hopenebula.obf;

import android.app.Activity;
import android.content.Intent;

/** Opens another screen of the app. */
public class ActivityJumpHelper {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
