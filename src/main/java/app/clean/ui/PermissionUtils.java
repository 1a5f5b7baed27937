/*
 * Starts one fixed activity component from the given context and shows an error toast if the start
 * fails. applyPermission is the plain form and passes -1 as the request code.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;

public class PermissionUtils extends ActivityHelper {
    public static final String TAG = "LenovoUtils";

    public static void applyPermission(Context context) {
        applyPermissionForResult(context, -1);
    }

    public static void applyPermissionForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        // Both package and class name are set, making the intent explicit to that single
        // component.
        intent.setClassName(StringCipher.decrypt(""),
                StringCipher.decrypt(""));

        boolean success = startActivitySafely(intent, context, requestCode);
        if (!success) {
            showErrToast(context);
        }
    }

    public void idleLoopSeven() {
        for (int i = 0; i < 7; i++) {}
    }
    public void idleLoopFortyNine() {
        for (int i = 0; i < 49; i++) {}
    }
    public void idleLoopSixtyNine() {
        for (int i = 0; i < 69; i++) {}
    }
}
