// The ad manager stand-in's listener types (the ad SDK can't be had): what a page hears of its
// interstitial and splash ads.
package com.hopenebula.obf;

public class AdListeners {
    public interface InterstitialListener {
        void onReady();

        void onError(int code, String message);

        void onAdDismiss();

        void onAdComplete();

        void onAdClicked();

        void onAdShow();

        void onAdSkip();
    }

    public interface SplashListener {
        void onError(int code, String message);

        void onTimeout();

        void onReady();

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }
}
