// Stand-in for the in-house ad SDK's loaders. It never shows an ad: a splash load answers
// through the caller's own onError, so the splash goes on to the main screen.
package lib.common.ad.core.platform.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdLoaders {
    public static final Splash splash = new Splash();

    public static class Splash {
        public void load(Activity activity, String id, ViewGroup container, AdCallbacks.SplashListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
        }

        public void release(Activity activity, String id) {
        }
    }
}
