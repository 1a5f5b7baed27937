// Stand-in for the ad SDK's video-ad loader (the SDK can't be had): the callback its callers
// implement. The video ad never loads; see ComplexPresenter.loadVideoAd.
package com.hopenebula.obf;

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
}
