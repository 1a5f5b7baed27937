// Stand-in for the ad SDK's banner loader, which can't be had. It never has an ad: every load
// answers through the listener's own onError (posted, as an SDK would), so the slot stays empty.
package com.hopenebula.obf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAdLoader {
    public interface Listener {
        void onAdLoaded(View view);

        void onError(int code, String message);

        void onAdClosed();

        void onClick();

        void onAdShow();
    }

    public void load(Activity activity, String adId, float width, float height, int refreshSeconds, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
    }
}
