// Stand-in for the ad SDK's video-ad and interstitial loader (the SDK can't be had): the callbacks
// its callers implement. The video ad never loads (see ComplexPresenter.loadVideoAd); an
// interstitial load answers through the listener's onError, and a show shows nothing.
package com.hopenebula.obf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    public interface Callback {
        void onLoaded();

        void onShow();

        void onError(int code, String message);

        void onAdDismiss();

        void onClick();

        void onStateChanged(int code, String message);

        void onResult(boolean success, String message);

        void onComplete();

        void onAdSkip();
    }

    public interface InterstitialAdcompactListener {
        void onError();

        void onShow();

        void onShowEnd();
    }

    public static void loadInterstitialAd(Activity activity, String adId, boolean preload, InterstitialAdcompactListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onError);
    }

    public static void showInterstitialAd(Activity activity, String adId) {
    }
}
