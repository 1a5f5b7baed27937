// Stand-in for the in-house report SDK's splash reporter: the report server can't be had, so
// each event is only logged.
package lib.common.app.support.report;

import android.content.Context;
import android.util.Log;

public class SplashReporter {
    private static final SplashReporter INSTANCE = new SplashReporter();

    public static SplashReporter getInstance() {
        return INSTANCE;
    }

    private void log(String event) {
        Log.d("SplashReporter", event);
    }

    public void onSplashCreate(Context c) { log("create"); }
    public void onSplashStart(Context c) { log("start"); }
    public void onLoadStart(Context c, int retry) { log("load " + retry); }
    public void onLoadTimeout(Context c, int retry) { log("load timeout " + retry); }
    public void onNoNetwork(Context c) { log("no network"); }
    public void onShowTimeout(Context c) { log("show timeout"); }
    public void onLaunchMain(Context c) { log("launch main"); }
    public void onAdLoaded(Context c, int retry) { log("ad loaded " + retry); }
    public void onAdShow(Context c) { log("ad show"); }
    public void onAdTimeOver(Context c) { log("ad time over"); }
    public void onAdTimeout(Context c) { log("ad timeout"); }
    public void onAdError(Context c) { log("ad error"); }
    public void onAdSkip(Context c) { log("ad skip"); }
}
