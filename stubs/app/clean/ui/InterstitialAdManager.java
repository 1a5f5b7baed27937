// Stand-in for the app's interstitial-ad manager over the ad SDKs, which can't be had. It never
// has an ad: each show answers through the listener's own fail callback (posted, as an SDK would),
// so the flow that waits on the ad goes on to its result.
package app.clean.ui;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAdManager {
    public interface InterstitialAdListener {
        void fail(int code, String message);

        void close();

        void show();
    }

    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void preLoad(String tag) {
    }

    public void show(InterstitialAdListener listener, String tag) {
        handler.post(() -> listener.fail(-1, "no ad"));
    }

    public void release(String tag) {
    }
}
