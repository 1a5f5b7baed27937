// Stand-in for the ad SDK's helper type, which can't be had: an ad error is only logged.
package com.hopenebula.obf;

public class AdHelper {
    public static void handleAdError(android.content.Context context) {
        LogUtil.d("AdHelper", "ad error");
    }
}
