package com.hopenebula.obf;

import android.app.Activity;
import android.content.Context;

import com.belnodex.king.clean.R;

/** What follows opening another screen: the app's fade between screens. */
public class ActivityJumpHelper {
    public static void afterJump(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
