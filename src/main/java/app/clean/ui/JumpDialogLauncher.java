/*
 * Asks the package manager for the package's launch intent and starts it from the application
 * context.
 */
package app.clean.ui;

import android.content.Intent;

/** Takes the user to the app a red packet came from. */
public class JumpDialogLauncher {
    public static void startJumpDialogActivity(String packageName, String platform) {
        Intent intent = BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // An activity started from a non-activity context needs NEW_TASK. A missing package,
            // or one with no launcher entry, gives a null intent and nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }
    }
}
