/*
 * Builds an explicit intent for MainNewActivity; callers add any flags or extras and start it
 * themselves.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;

import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;

/** Intents for the app's own screens. */
public class IntentFactory {
    public static Intent getMainPageIntent(Context context) {
        return new Intent(context, MainNewActivity.class);
    }
}
