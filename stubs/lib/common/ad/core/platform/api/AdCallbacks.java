// Stand-in for the in-house ad SDK's callback types (only those the app uses).
package lib.common.ad.core.platform.api;

public class AdCallbacks {
    public interface SplashListener {
        void onSplashAdLoad();
        void onAdShow();
        void onAdClicked();
        void onAdTimeOver();
        void onTimeout();
        void onError(int code, String message);
        void onAdSkip();
    }
}
