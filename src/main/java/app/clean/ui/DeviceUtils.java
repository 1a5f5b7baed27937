/*
 * Compares the running SDK level with Honeycomb, API 11, at call time.
 */
package app.clean.ui;

import android.os.Build;

/** What the device's Android version allows. */
public class DeviceUtils {
    public static boolean isHigherAndroid3_0() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
