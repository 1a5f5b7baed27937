// Stand-in for the rewarded-video ad (the ad SDKs can't be had): it never has a video, so every
// show answers through the listener's onError, posted as an SDK would.
package com.hopenebula.obf;

import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    public interface Listener {
        void onClose();

        void onExpose();

        void onSkip();

        void onClick();

        void onError();

        void onLoaded();

        void onReward();
    }

    private static final RewardVideoAd INSTANCE = new RewardVideoAd();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RewardVideoAd getInstance() {
        return INSTANCE;
    }

    public void show(String unitId, Listener listener) {
        handler.post(listener::onError);
    }
}
