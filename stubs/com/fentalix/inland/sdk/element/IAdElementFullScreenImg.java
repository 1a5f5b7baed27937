// Stand-in for the ad SDK's full-screen element-ad view (the SDK can't be had). It never shows an
// ad: start() answers through the listener's own onError, posted as the SDK would.
package com.fentalix.inland.sdk.element;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IAdElementFullScreenImg extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseMediationIAdElement.ADListener listener;

    public IAdElementFullScreenImg(Context context) {
        super(context);
    }

    public IAdElementFullScreenImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, String unitId) {
    }

    public void setTopColor(int color) {
    }

    public void setListener(BaseMediationIAdElement.ADListener listener) {
        this.listener = listener;
    }

    public void start() {
        final BaseMediationIAdElement.ADListener current = listener;
        if (current != null) {
            handler.post(() -> current.onError(-1, "no ad"));
        }
    }

    public void destroy(Activity activity) {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
