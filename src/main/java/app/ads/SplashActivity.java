/*
 * Runs the splash screen: it loads a splash ad once privacy is accepted, and it moves on to the
 * main screen on skip, on timeouts, on no network, or when retries run out. All timers are delayed
 * messages on SplashHandler, and they share the flags isLoadingAd, isLoadedAd, mIsClickAd,
 * mIsAdLeave and mRetryCount. The ad callbacks post, cancel or re-arm those messages, and
 * launchMainActivity clears the load, click and retry timers before calling showMainActivity.
 * onPause and onResume track whether a click took the user away, so the app continues once they
 * return.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import lib.common.ad.core.platform.api.AdCallbacks;
import lib.common.ad.core.platform.api.AdLoaders;
import lib.common.app.support.StringDecoder;
import lib.common.app.support.config.ConfigManager;
import lib.common.app.support.report.SplashReporter;

import java.lang.ref.WeakReference;

import tools.device.common.util.net.Utils;

public abstract class SplashActivity extends BaseSplashActivity {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Counts reloads done after a failed load; it is compared with maxTryCount and sent along with
     * load reports.
     */
    public int mRetryCount = 0;


    /**
     * Runs on the main looper, so every timer reaction happens on the UI thread, the same thread
     * as the lifecycle methods that touch the same flags.
     */
    public static class SplashHandler extends Handler {
        public static final int MSG_LOAD_TIMEOUT = 100;
        public static final int MSG_CLICK_TIMEOUT = 101;
        public static final int MSG_NO_NETWORK = 102;
        public static final int MSG_RETRY = 103;

        /**
         * Held weakly so that pending delayed messages do not keep a finished activity alive; if
         * it has been collected, the message is dropped.
         */
        public final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_TIMEOUT:
                    // A load timeout that fires after the ad has already loaded is ignored.
                    if (activity.isLoadedAd) {
                        return;
                    }
                    SplashReporter.getInstance().onLoadTimeout(activity, activity.mRetryCount);
                    activity.launchMainActivity();
                    break;
                case MSG_NO_NETWORK:
                    SplashReporter.getInstance().onNoNetwork(activity);
                    activity.launchMainActivity();
                    break;
                case MSG_CLICK_TIMEOUT:
                    SplashReporter.getInstance().onShowTimeout(activity);
                    activity.launchMainActivity();
                    break;
                case MSG_RETRY:
                    // With maxTryCount 2, failures at counts 0 and 1 reload, and the third failure
                    // goes to the main screen.
                    if (activity.isNeedReloadAd() && activity.mRetryCount < activity.maxTryCount()) {
                        // isLoadingAd is cleared first; otherwise loadAd's own guard would return
                        // without loading.
                        activity.isLoadingAd = false;
                        activity.mRetryCount++;
                        activity.loadAd();
                    } else {
                        activity.launchMainActivity();
                    }
                    break;
            }
        }
    }

    public final SplashHandler handler = new SplashHandler(this);

    public boolean isLoadingAd;
    public boolean isLoadedAd;
    /**
     * Set on the first ad click. It changes the end of the splash: time-over no longer launches,
     * and returning to this screen does.
     */
    public boolean mIsClickAd = false;
    /**
     * Set in every onPause and cleared at the end of every onResume. So it is true in onResume
     * only when the activity really was paused.
     */
    public boolean mIsAdLeave = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        SplashReporter.getInstance().onSplashCreate(this);
        if (ConfigManager.getInstance().getConfig().isPrivacyAccepted()) {
            SplashReporter.getInstance().onSplashStart(this);
            loadAd();
        } else {
            openPrivacy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so no timer can run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        AdLoaders.splash.release(this, splashId());
    }

    @Override
    public void onBackPressed() {
        //用户按返回键时不做任何操作。
    }

    @Override
    public void onPause() {
        mIsAdLeave = true;
        super.onPause();
        if (mIsClickAd) {
            // Once a click has taken the user elsewhere, the click timer is dropped, and onResume
            // decides instead.
            handler.removeMessages(SplashHandler.MSG_CLICK_TIMEOUT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a click and a pause launches the main screen; a pause without
        // a click does nothing here.
        if (mIsClickAd && mIsAdLeave) {
            Log.i(TAG, StringDecoder.decode(""));
            launchMainActivity();
        }
        mIsAdLeave = false;
    }

    public void launchMainActivity() {
        SplashReporter.getInstance().onLaunchMain(this);
        Log.i(TAG, StringDecoder.decode(""));
        handler.removeMessages(SplashHandler.MSG_LOAD_TIMEOUT);
        handler.removeMessages(SplashHandler.MSG_CLICK_TIMEOUT);
        handler.removeMessages(SplashHandler.MSG_RETRY);
        showMainActivity();
    }

    @Override
    public void loadAd() {
        // No network skips loading at once; the message is still posted so it follows the same
        // report-then-launch path as the other exits.
        if (!Utils.isNetworkAvailable(this)) {
            handler.sendEmptyMessage(SplashHandler.MSG_NO_NETWORK);
            return;
        }
        if (isLoadingAd) {
            return;
        }
        SplashReporter.getInstance().onLoadStart(this, mRetryCount);
        isLoadingAd = true;
        // The load gets 13 s before the handler gives up, unless onSplashAdLoad removes the
        // message first.
        handler.sendEmptyMessageDelayed(SplashHandler.MSG_LOAD_TIMEOUT, 13000);
        AdLoaders.splash.load(this, splashId(), (ViewGroup) findViewById(adContainerId()), new AdCallbacks.SplashListener() {
            @Override
            public void onSplashAdLoad() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                SplashReporter.getInstance().onAdLoaded(getBaseContext(), mRetryCount);
                isLoadingAd = false;
                isLoadedAd = true;
                handler.removeMessages(SplashHandler.MSG_LOAD_TIMEOUT);
                // After a load, the shown ad gets 15 s before the click-timeout exit fires.
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_CLICK_TIMEOUT, 15000);
            }

            @Override
            public void onAdShow() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                SplashReporter.getInstance().onAdShow(getBaseContext());
            }

            @Override
            public void onAdClicked() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                mIsClickAd = true;
                handler.removeMessages(SplashHandler.MSG_CLICK_TIMEOUT);
                // A click re-arms the click timer with only 5 s, which onPause cancels if the
                // click opens something else.
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_CLICK_TIMEOUT, 5000);
            }

            @Override
            public void onAdTimeOver() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                SplashReporter.getInstance().onAdTimeOver(getBaseContext());
                // After a click, time-over does not end the splash, because the return is handled
                // by onResume or the click timer.
                if (!mIsClickAd) {
                    launchMainActivity();
                }
            }

            @Override
            public void onTimeout() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                SplashReporter.getInstance().onAdTimeout(getBaseContext());
                // Failures go through a 100 ms delayed MSG_RETRY, so the retry-or-launch choice is
                // made in the handler and not inside the loader's callback.
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_RETRY, 100);
            }

            @Override
            public void onError(int code, String message) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_RETRY, 100);
                SplashReporter.getInstance().onAdError(getBaseContext());
            }

            @Override
            public void onAdSkip() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                SplashReporter.getInstance().onAdSkip(getBaseContext());
                launchMainActivity();
            }
        });
    }

    public void countTo91() {
        for (int i = 0; i < 91; i++) {}
    }

    public void countTo57() {
        for (int i = 0; i < 57; i++) {}
    }
}
