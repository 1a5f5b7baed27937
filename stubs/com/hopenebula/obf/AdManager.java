// Stand-in for the app's ad manager over the ad SDKs, which can't be had. It never has an ad:
// every show answers through the listener's own failure callback (posted, as an SDK would), so
// each flow that waits on an ad goes on.
package com.hopenebula.obf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    /** What a page hears of its ad; each page overrides the callbacks it uses. */
    public interface AdListener {
        default void show() {
        }

        default void close() {
        }

        default void onAdFailed(int code, String message) {
        }

        default void onError(int code, String message) {
        }

        default void onTimeUpdate(long time) {
        }

        default void onAdEvent(int event, String source) {
        }
    }

    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, AdListener> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, boolean debug) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean hasAd() {
        return false;
    }

    public void preload(String tag) {
    }

    public void preLoad(String tag) {
    }

    public void preloadAd(String tag) {
    }

    public void register(String tag) {
    }

    public void register(AdListener listener, String tag) {
        listeners.put(tag, listener);
    }

    public void unregister(String tag) {
        listeners.remove(tag);
    }

    public void cancel(String tag) {
        listeners.remove(tag);
    }

    public void release(String tag) {
        listeners.remove(tag);
    }

    public void releaseAd(String tag) {
        listeners.remove(tag);
    }

    public void show(AdListener listener, String tag) {
        fail(listener);
    }

    public void showAd(AdListener listener, String tag) {
        fail(listener);
    }

    public void showAd(String tag) {
        fail(listeners.get(tag));
    }

    private void fail(AdListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onAdFailed(-1, "no ad");
            listener.onError(-1, "no ad");
        });
    }

    /** The interstitial unit; it never has an ad, so a load answers through onError. */
    public static final Interstitial interstitial = new Interstitial();

    /** The splash unit; it never has an ad, so a load answers through onError. */
    public static final Splash splash = new Splash();

    public static class Interstitial {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void load(Activity activity, String unitId, AdListeners.InterstitialListener listener) {
            handler.post(() -> listener.onError(-1, "no ad"));
        }

        public boolean isReady(Activity activity, String unitId) {
            return false;
        }

        public void show(Activity activity, String unitId) {
        }

        public void destroy(Activity activity, String unitId) {
        }
    }

    public static class Splash {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void load(Activity activity, String unitId, android.widget.FrameLayout container,
                         AdListeners.SplashListener listener) {
            handler.post(() -> listener.onError(-1, "no ad"));
        }

        public void destroy(Activity activity, String unitId) {
        }
    }
}
