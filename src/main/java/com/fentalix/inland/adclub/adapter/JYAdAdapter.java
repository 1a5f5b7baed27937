/*
 * Routes each ad request from the shared adapter interface to one ad SDK, and refuses the request
 * when that SDK's initializer class cannot be found on the classpath. Every public load, show and
 * isLoaded method first runs checkPlatform, reports failures to the caller's listener with code
 * Integer.MAX_VALUE, and then hands off to a private helper that does the work. Banner,
 * interstitial, native, full-screen video and rewarded video ads are kept per position id in
 * concurrent maps, so a later show or isLoaded call for that id finds the object the load created.
 * Splash, draw, element, feed and short-video requests go instead to one shared helper object
 * each. init passes the configured app id to the SDK initializer, but nothing in this class checks
 * that init ran before a load.
 */
package com.fentalix.inland.adclub.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.hopenebula.obf.AdConfigManager;
import com.hopenebula.obf.AdListeners.BannerAdListener;
import com.hopenebula.obf.AdListeners.DrawAdListener;
import com.hopenebula.obf.AdListeners.ElementAdListener;
import com.hopenebula.obf.AdListeners.FeedAdListener;
import com.hopenebula.obf.AdListeners.FullScreenVideoAdListener;
import com.hopenebula.obf.AdListeners.InterstitialAdListener;
import com.hopenebula.obf.AdListeners.NativeAdListener;
import com.hopenebula.obf.AdListeners.RewardVideoAdListener;
import com.hopenebula.obf.AdListeners.ShortVideoContentListener;
import com.hopenebula.obf.AdListeners.SplashAdListener;
import com.hopenebula.obf.AdRequestParams.BannerAdParams;
import com.hopenebula.obf.AdRequestParams.DrawAdParams;
import com.hopenebula.obf.AdRequestParams.ElementAdParams;
import com.hopenebula.obf.AdRequestParams.FeedAdParams;
import com.hopenebula.obf.AdRequestParams.FullScreenVideoAdParams;
import com.hopenebula.obf.AdRequestParams.InterstitialAdParams;
import com.hopenebula.obf.AdRequestParams.NativeAdParams;
import com.hopenebula.obf.AdRequestParams.RewardVideoAdParams;
import com.hopenebula.obf.AdRequestParams.ShortVideoContentParams;
import com.hopenebula.obf.AdRequestParams.SplashAdParams;
import com.hopenebula.obf.BannerAd;
import com.hopenebula.obf.ClassUtils;
import com.hopenebula.obf.DrawAdHelper;
import com.hopenebula.obf.ElementAdHelper;
import com.hopenebula.obf.FeedAdHelper;
import com.hopenebula.obf.FullScreenVideoAd;
import com.hopenebula.obf.InterstitialAd;
import com.hopenebula.obf.NativeAd;
import com.hopenebula.obf.RewardVideoAd;
import com.hopenebula.obf.ShortVideoContentHelper;
import com.hopenebula.obf.SplashAdHelper;
import com.win.opensdk.PBInitialize;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds two kinds of state: one helper per ad kind that has no per-position object, and one map
 * per ad kind whose instances must outlive the load call so show and isLoaded can reach them.
 */
public class JYAdAdapter extends BaseAdapter {

    /**
     * Created eagerly, but each private load method still rebuilds its helper if the field has
     * been set to null, because the fields are public and can be cleared from outside.
     */
    public SplashAdHelper splashAdHelper = new SplashAdHelper();
    public FeedAdHelper feedAdHelper = new FeedAdHelper();
    public DrawAdHelper drawAdHelper = new DrawAdHelper();
    public ShortVideoContentHelper shortVideoContentHelper = new ShortVideoContentHelper();
    /**
     * Left null until the first loadElementAd call creates it.
     */
    public ElementAdHelper elementAdHelper;

    /**
     * Keyed by position id, each map holds at most one ad object per id; a second load with the
     * same id reuses that object rather than creating another.
     */
    public ConcurrentMap<String, BannerAd> bannerAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, FullScreenVideoAd> fullScreenVideoAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, InterstitialAd> interstitialAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, NativeAd> nativeAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, RewardVideoAd> rewardVideoAdMap = new ConcurrentHashMap<>();

    /**
     * Does nothing when the SDK classes are absent, so calling it in an app built without the SDK
     * is harmless.
     */
    @Override
    public void init(Application app) {
        if (!checkPlatform()) {
            return;
        }
        // The app id comes from the shared config manager, looked up with the application's base
        // context.
        Context context = app.getBaseContext();
        String appId = AdConfigManager.getInstance(context).getAppId();
        // Any exception from the SDK initializer is only printed, so init returns normally and the
        // caller is not told that initialization failed.
        try {
            PBInitialize.init(context, appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports readiness by repeating the class-presence check; it does not look at whether init
     * has been called or whether it succeeded.
     */
    @Override
    public boolean isInit(Context context) {
        return checkPlatform();
    }

    /**
     * Decides support by loading the SDK's initializer class by name: a found class means the SDK
     * is linked into the build, and ClassNotFoundException means it is not.
     */
    @Override
    public boolean checkPlatform() {
        try {
            return ClassUtils.forName("com.win.opensdk.PBInitialize") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Splash loads go to the shared splash helper; on either failed check the listener, if given,
     * receives an error and no helper is touched.
     */
    @Override
    public void loadSplashAd(Activity activity, SplashAdParams params, SplashAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadSplashAd(activity, params.getCodeId(), listener);
    }

    /**
     * Unlike the loads, the show path skips the init check and passes the params' container and
     * extra to the helper rather than the code id.
     */
    @Override
    public boolean showSplashAd(Activity activity, SplashAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return showSplashAd(activity, params.getContainer(), params.getExtra());
    }

    @Override
    public void loadBanner(Activity activity, BannerAdParams params, BannerAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Before reporting the init failure, the cached banner for this id is destroyed and
        // dropped, so the next successful load builds a fresh BannerAd.
        if (!isInit(activity)) {
            removeCacheBanner(params.getCodeId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Width, height and refresh interval are passed through unchanged; the private loader
        // treats the interval as seconds.
        loadBannerAd(activity, params.getCodeId(), params.getWidth(), params.getHeight(), params.getRefreshInterval(), listener);
    }

    @Override
    public void loadNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Same cleanup as the banner path: a cached native ad for this id is destroyed before the
        // error is reported.
        if (!isInit(activity)) {
            removeCacheNative(params.getCodeId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadNativeAd(activity, params.getCodeId(), params.getWidth(), params.getHeight(), listener);
    }

    @Override
    public void loadRewardedVideoAd(Activity activity, RewardVideoAdParams params, RewardVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Clearing the cached rewarded video here also makes isRewardedVideoAdLoaded and
        // showRewardedVideoAd see nothing for this id until the next load.
        if (!isInit(activity)) {
            removeCacheRewardedVideo(params.getCodeId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadRewardedVideoAd(activity, params.getCodeId(), params.getRewardCount(), params.getRewardName(), listener);
    }

    /**
     * Returns false both when the SDK is absent and when no interstitial has ever been loaded for
     * this code id, so callers cannot tell these two cases apart.
     */
    @Override
    public boolean isIntervalAdLoaded(Activity activity, InterstitialAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return isInterstitialLoaded(activity, params.getCodeId());
    }

    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, FullScreenVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return isFullScreenVideoLoaded(activity, params.getCodeId());
    }

    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, RewardVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return isRewardedVideoAdLoaded(activity, params.getCodeId());
    }

    /**
     * Interstitial ads use the same sequence: platform check, init check with cache cleanup, then
     * a load on the cached or new instance.
     */
    @Override
    public void loadIntervalAd(Activity activity, InterstitialAdParams params, InterstitialAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            removeCacheInterstitial(params.getCodeId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadInterstitialAd(activity, params.getCodeId(), listener);
    }

    /**
     * Shows only an ad already cached by loadIntervalAd; an id never loaded returns false without
     * requesting anything.
     */
    @Override
    public boolean showIntervalAd(Activity activity, InterstitialAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return showInterstitialAd(activity, params.getCodeId());
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, FullScreenVideoAdParams params, FullScreenVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            removeCacheFullScreenVideo(params.getCodeId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadFullScreenVideoAd(activity, params.getCodeId(), listener);
    }

    /**
     * Returns false if the SDK is missing or no full-screen video was loaded for this id;
     * otherwise the cached ad's own show result is returned.
     */
    @Override
    public boolean showFullScreenVideoAd(Activity activity, FullScreenVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return showFullScreenVideoAd(activity, params.getCodeId());
    }

    /**
     * Has no return value, so a missing SDK or a missing cached ad ends the call silently and the
     * caller gets no signal.
     */
    @Override
    public void showRewardedVideoAd(Activity activity, RewardVideoAdParams params) {
        if (!checkPlatform()) {
            return;
        }
        showRewardedVideoAd(activity, params.getCodeId());
    }

    /**
     * Destroys and removes the cached ad for this id in every one of the five maps; the shared
     * splash, draw, element, feed and short-video helpers are left untouched. For example,
     * destroy("p1") after loading a banner and an interstitial under "p1" frees both, and skips
     * the three maps that have no "p1" entry.
     */
    @Override
    public void destroy(String posId) {
        removeCacheBanner(posId);
        removeCacheInterstitial(posId);
        removeCacheNative(posId);
        removeCacheFullScreenVideo(posId);
        removeCacheRewardedVideo(posId);
    }

    /**
     * Draw, element, feed and short-video loads skip cache cleanup on init failure because their
     * helpers are shared across all ids rather than stored per id.
     */
    @Override
    public void loadDrawAd(Activity activity, DrawAdParams params, DrawAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // The requested count is passed to the draw helper unchanged.
        loadDrawAd(activity, params.getCodeId(), params.getCount(), listener);
    }

    @Override
    public void loadElementAd(Activity activity, ElementAdParams params, ElementAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadElementAd(activity, params.getCodeId(), listener);
    }

    @Override
    public void loadFeedAd(Activity activity, FeedAdParams params, FeedAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadFeedAd(activity, params.getCodeId(), listener);
    }

    @Override
    public void loadShortVideoContent(Activity activity, ShortVideoContentParams params, ShortVideoContentListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadShortVideoContent(activity, params.getCodeId(), listener);
    }

    /**
     * Recreates the helper only when the field is null, so repeated splash loads all go through
     * one helper object.
     */
    private void loadSplashAd(Activity activity, String posId, SplashAdListener listener) {
        if (splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        splashAdHelper.load(activity, posId, listener);
    }

    /**
     * Returns false instead of creating a helper, because a newly built helper would have nothing
     * loaded to show.
     */
    private boolean showSplashAd(Activity activity, ViewGroup container, Object extra) {
        if (splashAdHelper == null) {
            return false;
        }
        return splashAdHelper.show(container, extra);
    }

    /**
     * Looks up the banner for this id and creates and stores one only on the first load, so a
     * second load with id "p1" reloads the same BannerAd. The check-then-put pair is not one
     * atomic map step.
     */
    private void loadBannerAd(Activity activity, String posId, float width, float height,
                              int refreshIntervalSeconds, BannerAdListener listener) {
        BannerAd bannerAd;
        if (bannerAdMap.containsKey(posId)) {
            bannerAd = bannerAdMap.get(posId);
        } else {
            bannerAd = new BannerAd(activity);
            bannerAdMap.put(posId, bannerAd);
        }
        // The config manager's init runs before every banner load, which the other ad kinds do not
        // do.
        AdConfigManager.getInstance(activity).init();
        bannerAd.load(activity, posId, width, height, refreshIntervalSeconds, listener);
    }

    private void loadDrawAd(Activity activity, String posId, int count, DrawAdListener listener) {
        if (drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        drawAdHelper.load(activity, posId, count, listener);
    }

    private void loadElementAd(Activity activity, String posId, ElementAdListener listener) {
        if (elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        elementAdHelper.load(activity, posId, listener);
    }

    private void loadFeedAd(Activity activity, String posId, FeedAdListener listener) {
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        feedAdHelper.load(activity, posId, listener);
    }

    private void loadShortVideoContent(Activity activity, String posId, ShortVideoContentListener listener) {
        if (shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        shortVideoContentHelper.load(activity, posId, listener);
    }

    /**
     * Destroys the ad before removing its entry, so the object is released even though nothing
     * else holds a reference to it.
     */
    private void removeCacheBanner(String posId) {
        if (bannerAdMap.containsKey(posId)) {
            BannerAd bannerAd = bannerAdMap.get(posId);
            bannerAd.destroy();
            bannerAdMap.remove(posId);
        }
    }

    /**
     * Same get-or-create pattern as banners; the stored instance is what showInterstitialAd and
     * isInterstitialLoaded later read.
     */
    private void loadInterstitialAd(Activity activity, String posId, InterstitialAdListener listener) {
        InterstitialAd interstitialAd;
        if (interstitialAdMap.containsKey(posId)) {
            interstitialAd = interstitialAdMap.get(posId);
        } else {
            interstitialAd = new InterstitialAd(activity);
            interstitialAdMap.put(posId, interstitialAd);
        }
        interstitialAd.load(activity, posId, listener);
    }

    private void removeCacheInterstitial(String posId) {
        if (interstitialAdMap.containsKey(posId)) {
            InterstitialAd interstitialAd = interstitialAdMap.get(posId);
            interstitialAd.destroy();
            interstitialAdMap.remove(posId);
        }
    }

    /**
     * A missing map entry yields false without loading; a present one delegates to the ad, whose
     * show result may still be false.
     */
    private boolean showInterstitialAd(Activity activity, String posId) {
        InterstitialAd interstitialAd = interstitialAdMap.get(posId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.show(activity);
    }

    /**
     * Loaded state belongs to the cached instance, so this is true only after a load on this same
     * id has completed inside that object.
     */
    private boolean isInterstitialLoaded(Activity activity, String posId) {
        InterstitialAd interstitialAd = interstitialAdMap.get(posId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isLoaded();
    }

    /**
     * Reuses or creates the full-screen video object for this id before loading into it.
     */
    private void loadFullScreenVideoAd(Activity activity, String posId, FullScreenVideoAdListener listener) {
        FullScreenVideoAd fullScreenVideoAd;
        if (fullScreenVideoAdMap.containsKey(posId)) {
            fullScreenVideoAd = fullScreenVideoAdMap.get(posId);
        } else {
            fullScreenVideoAd = new FullScreenVideoAd(activity);
            fullScreenVideoAdMap.put(posId, fullScreenVideoAd);
        }
        fullScreenVideoAd.load(activity, posId, listener);
    }

    private boolean isFullScreenVideoLoaded(Activity activity, String posId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(posId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.isLoaded();
    }

    private boolean showFullScreenVideoAd(Activity activity, String posId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(posId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.show(activity);
    }

    /**
     * Called both from destroy and from the init-failure path of loadFullScreenVideoAd.
     */
    private void removeCacheFullScreenVideo(String posId) {
        if (fullScreenVideoAdMap.containsKey(posId)) {
            FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(posId);
            fullScreenVideoAd.destroy();
            fullScreenVideoAdMap.remove(posId);
        }
    }

    /**
     * Reuses or creates the native ad for this id; the width and height go to its load call, not
     * to the constructor.
     */
    private void loadNativeAd(Activity activity, String posId, float width, float height, NativeAdListener listener) {
        NativeAd nativeAd;
        if (nativeAdMap.containsKey(posId)) {
            nativeAd = nativeAdMap.get(posId);
        } else {
            nativeAd = new NativeAd(activity);
            nativeAdMap.put(posId, nativeAd);
        }
        nativeAd.load(activity, posId, width, height, listener);
    }

    private void removeCacheNative(String posId) {
        if (nativeAdMap.containsKey(posId)) {
            NativeAd nativeAd = nativeAdMap.get(posId);
            nativeAd.destroy();
            nativeAdMap.remove(posId);
        }
    }

    /**
     * The reward count and name are passed on each load, so a reused instance receives the values
     * of the newest request.
     */
    private void loadRewardedVideoAd(Activity activity, String posId, int count, String rewardName, RewardVideoAdListener listener) {
        RewardVideoAd rewardVideoAd;
        if (rewardVideoAdMap.containsKey(posId)) {
            rewardVideoAd = rewardVideoAdMap.get(posId);
        } else {
            rewardVideoAd = new RewardVideoAd(activity);
            rewardVideoAdMap.put(posId, rewardVideoAd);
        }
        rewardVideoAd.load(activity, posId, count, rewardName, listener);
    }

    /**
     * False for an unknown id as well as for an ad whose load is not finished.
     */
    private boolean isRewardedVideoAdLoaded(Activity activity, String posId) {
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(posId);
        if (rewardVideoAd == null) {
            return false;
        }
        return rewardVideoAd.isLoaded();
    }

    /**
     * Does nothing when no ad was cached for this id; the ad's own show result is not returned.
     */
    private void showRewardedVideoAd(Activity activity, String posId) {
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(posId);
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show(activity);
    }

    /**
     * Mirrors the other removeCache methods: destroy the cached rewarded video if present, then
     * drop its entry so a later load starts from a new object.
     */
    private void removeCacheRewardedVideo(String posId) {
        if (rewardVideoAdMap.containsKey(posId)) {
            RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(posId);
            rewardVideoAd.destroy();
            rewardVideoAdMap.remove(posId);
        }
    }
}
