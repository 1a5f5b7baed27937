// Stand-in for the ad SDK's helper type, which can't be had; the Personal tab only declares a
// field of it. An ad error is only logged.
package com.hopenebula.obf;

public class AdHelper {
    public static void handleAdError(android.content.Context context) {
        LogUtil.d("AdHelper", "ad error");
    }
}
