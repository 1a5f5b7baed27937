// Stand-in for the managed ("fun") ad of the ad SDK, which can't be had. It never has an ad:
// show() answers through the caller's own onError, posted as the SDK would; load() finds nothing.
package com.hopenebula.obf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TaskStack {
    /** What a page hears of its managed ad. */
    public interface AdCallback {
        void show();

        void close();

        void onError(int code, String message);
    }

    private static final TaskStack INSTANCE = new TaskStack();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskStack getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return false;
    }

    public void load(String tag) {
    }

    public void show(Activity activity, String tag) {
        if (activity instanceof AdCallback) {
            final AdCallback callback = (AdCallback) activity;
            handler.post(() -> callback.onError(-1, "no ad"));
        }
    }
}
