// Stand-in for the ad SDK's element-ad base (the SDK can't be had): only the listener its callers use.
package com.fentalix.inland.sdk.element;

public class BaseMediationIAdElement {
    /** What a page hears of its element ad. */
    public interface ADListener {
        void onLoaded();

        void onError(int code, String message);

        void onAdShow();

        void onClick();

        void onClose();
    }
}
