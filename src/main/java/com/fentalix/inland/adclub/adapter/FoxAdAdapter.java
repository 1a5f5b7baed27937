/*
 * Connects the FoxSDK ad library to the BaseAdapter contract: each public call first checks that
 * the SDK class can be loaded, then hands off to a private helper that does the work. Splash,
 * feed, element, draw and short-video requests go to one shared helper object each, whatever the
 * ad id. Banner, interstitial, full-screen video, native and reward video ads are cached one
 * instance per ad id in concurrent maps, created on the first load for that id and reused on later
 * loads. Show and isLoaded calls read the instance an earlier load stored, so a load must come
 * before a show for the same id. destroy, and the not-initialized branch of several loads, destroy
 * and drop cached instances.
 */
package com.fentalix.inland.adclub.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hopenebula.obf.AdConfigManager;
import com.hopenebula.obf.AdListeners;
import com.hopenebula.obf.AdRequestParams;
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
import com.lechuan.midunovel.view.FoxSDK;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps ad state for the life of one adapter instance; the public fields are shared by every load,
 * show and destroy call made on it.
 */
public class FoxAdAdapter extends BaseAdapter {
    /**
     * The five helpers below serve all ad ids, so a second load for any id goes through the same
     * object.
     */
    public SplashAdHelper splashAdHelper;
    public FeedAdHelper feedAdHelper;
    public ElementAdHelper elementAdHelper;
    public DrawAdHelper drawAdHelper;
    public ShortVideoContentHelper shortVideoContentHelper;
    /**
     * The five maps below are keyed by ad id and hold at most one ad object per id until destroy
     * or a failed init check removes it. ConcurrentHashMap rejects null keys, so a null ad id
     * reaching get, containsKey or put throws NullPointerException.
     */
    public ConcurrentMap<String, BannerAd> bannerAdMap;
    public ConcurrentMap<String, InterstitialAd> interstitialAdMap;
    public ConcurrentMap<String, FullScreenVideoAd> fullScreenVideoAdMap;
    public ConcurrentMap<String, NativeAd> nativeAdMap;
    public ConcurrentMap<String, RewardVideoAd> rewardVideoAdMap;

    /**
     * Creates every helper and every empty map up front, so the null checks in the private load
     * methods only matter if a public field is later set to null from outside.
     */
    public FoxAdAdapter() {
        this.splashAdHelper = new SplashAdHelper();
        this.feedAdHelper = new FeedAdHelper();
        this.elementAdHelper = new ElementAdHelper();
        this.drawAdHelper = new DrawAdHelper();
        this.shortVideoContentHelper = new ShortVideoContentHelper();
        this.bannerAdMap = new ConcurrentHashMap<>();
        this.interstitialAdMap = new ConcurrentHashMap<>();
        this.fullScreenVideoAdMap = new ConcurrentHashMap<>();
        this.nativeAdMap = new ConcurrentHashMap<>();
        this.rewardVideoAdMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns true only when ClassUtils yields a non-null class for the SDK name. A null result or
     * a ClassNotFoundException gives false; the exception is printed, not rethrown, and other
     * exception types propagate.
     */
    @Override
    public boolean checkPlatform() {
        try {
            // Nearly every public method calls this first, so this lookup runs on each ad request.
            Class<?> cl = ClassUtils.loadClass("com.lechuan.midunovel.view.FoxSDK");
            if (null != cl) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when the SDK class is absent; otherwise reads the app id and key from
     * AdConfigManager through the application's base context and passes them to FoxSDK.init.
     */
    @Override
    public void init(Application application) {
        if (!checkPlatform()) {
            return;
        }
        // These reads sit outside the try, so an exception from the config manager reaches the
        // caller instead of being printed.
        String appId = AdConfigManager.getInstance(application.getBaseContext()).getAppId();
        String appKey = AdConfigManager.getInstance(application.getBaseContext()).getAppKey();
        try {
            // Any Throwable from init is printed and swallowed, so a failed init leaves no state
            // the adapter can check later.
            FoxSDK.init(application, appId, appKey);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same result as checkPlatform and ignores the context, so it reports whether the
     * SDK class is present, not whether init ran or succeeded.
     */
    @Override
    public boolean isInit(Context context) {
        return checkPlatform();
    }

    /**
     * All load methods report failure through the listener with code Integer.MAX_VALUE, for both
     * the unsupported-platform and the not-initialized case; a null listener makes the failure
     * silent.
     */
    @Override
    public void loadSplashAd(Activity activity, @NonNull AdRequestParams.SplashAdParams slotConfig, AdListeners.SplashAdListener listener) {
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
        // Overload resolution picks the private four-argument method, not this one, so there is no
        // recursion; the container comes from the params.
        this.loadSplashAd(activity, slotConfig.getAdId(), slotConfig.getContainer(), listener);
    }

    /**
     * Skips the isInit check the load methods make; passes the params' container and reward
     * listener to the shared splash helper and returns false when the SDK class is absent.
     */
    @Override
    public boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.showSplashAd(activity, slotConfig.getContainer(), slotConfig.getRewardListener());
    }

    /**
     * Destroys and removes the cached banner, interstitial, native, full-screen and reward video
     * instances for one id; each remover is a no-op when the id is not cached. Shared helpers are
     * not released, and no platform check is made first.
     */
    @Override
    public void destroy(String adId) {
        this.removeCacheBanner(adId);
        this.removeCacheInterstitial(adId);
        this.removeCacheNative(adId);
        this.removeCacheFullScreenVideo(adId);
        this.removeCacheRewardedVideo(adId);
    }

    /**
     * On the not-initialized path this also drops any cached interstitial for the id, so
     * isIntervalAdLoaded and showIntervalAd return false for it until a later load stores a new
     * one. The missing-platform path leaves the cache as it is.
     */
    @Override
    public void loadIntervalAd(Activity activity, @NonNull AdRequestParams.InterstitialAdParams slotConfig, AdListeners.InterstitialAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            this.removeCacheInterstitial(slotConfig.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        this.loadInterstitialAd(activity, slotConfig.getAdId(), listener);
    }

    /**
     * False when the SDK class is absent or no interstitial is cached for the id; otherwise the
     * cached ad's own isLoaded result.
     */
    @Override
    public boolean isIntervalAdLoaded(Activity activity, @NonNull AdRequestParams.InterstitialAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.isInterstitialLoaded(activity, slotConfig.getAdId());
    }

    /**
     * Returns false without showing anything when no earlier load stored an instance for this id.
     */
    @Override
    public boolean showIntervalAd(Activity activity, @NonNull AdRequestParams.InterstitialAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.showInterstitialAd(activity, slotConfig.getAdId());
    }

    /**
     * Count and extra are passed unchanged to the cached RewardVideoAd; slotConfig is read only
     * after the platform check passes.
     */
    @Override
    public void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams slotConfig, AdListeners.RewardVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            this.removeCacheRewardedVideo(slotConfig.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        this.loadRewardedVideoAd(activity, slotConfig.getAdId(), slotConfig.getCount(), slotConfig.getExtra(), listener);
    }

    /**
     * Calls the private String-id overload, which looks in the reward video cache.
     */
    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.isRewardedVideoAdLoaded(activity, slotConfig.getAdId());
    }

    /**
     * Returns nothing, so a caller cannot tell whether an ad was shown; a missing SDK class or an
     * uncached id ends the call silently.
     */
    @Override
    public void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams slotConfig) {
        if (!checkPlatform()) {
            return;
        }
        this.showRewardedVideoAd(activity, slotConfig.getAdId());
    }

    /**
     * Same guard order as the other cached types; the not-initialized path also drops the cached
     * full-screen ad for this id.
     */
    @Override
    public void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams slotConfig, AdListeners.FullScreenVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            this.removeCacheFullScreenVideo(slotConfig.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        this.loadFullScreenVideoAd(activity, slotConfig.getAdId(), listener);
    }

    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.isFullScreenVideoLoaded(activity, slotConfig.getAdId());
    }

    /**
     * False when the SDK class is absent or when no full-screen ad has been cached for the id.
     */
    @Override
    public boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams slotConfig) {
        if (!checkPlatform()) {
            return false;
        }
        return this.showFullScreenVideoAd(activity, slotConfig.getAdId());
    }

    /**
     * Width, height and count go unchanged to the per-id BannerAd; the not-initialized path
     * destroys and removes any banner cached for the id.
     */
    @Override
    public void loadBanner(Activity activity, AdRequestParams.BannerAdParams slotConfig, AdListeners.BannerAdListener bannerAdListener) {
        if (!checkPlatform()) {
            if (bannerAdListener != null) {
                bannerAdListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            this.removeCacheBanner(slotConfig.getAdId());
            if (bannerAdListener != null) {
                bannerAdListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        this.loadBannerAd(activity, slotConfig.getAdId(), slotConfig.getExpressWidth(), slotConfig.getExpressHeight(), slotConfig.getCount(), bannerAdListener);
    }

    /**
     * Feed ads use the shared helper, so the not-initialized path has no cache entry to remove.
     */
    @Override
    public void loadFeedAd(Activity activity, @NonNull AdRequestParams.FeedAdParams slotConfig, AdListeners.FeedAdListener listener) {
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
        this.loadFeedAd(activity, slotConfig.getAdId(), slotConfig.getCount(), listener);
    }

    /**
     * Same flow as loadFeedAd, but routed through the shared element helper.
     */
    @Override
    public void loadElementAd(Activity activity, AdRequestParams.ElementAdParams slotConfig, AdListeners.ElementAdListener listener) {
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
        this.loadElementAd(activity, slotConfig.getAdId(), slotConfig.getCount(), listener);
    }

    /**
     * Same flow as loadFeedAd, but routed through the shared draw helper.
     */
    @Override
    public void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams slotConfig, AdListeners.DrawAdListener listener) {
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
        this.loadDrawAd(activity, slotConfig.getAdId(), slotConfig.getCount(), listener);
    }

    /**
     * Native ads are cached per id; width and height go unchanged to the NativeAd, and the
     * not-initialized path drops the cached instance.
     */
    @Override
    public void loadNativeAd(Activity activity, @NonNull AdRequestParams.NativeAdParams slotConfig, AdListeners.NativeAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            this.removeCacheNative(slotConfig.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        this.loadNativeAd(activity, slotConfig.getAdId(), slotConfig.getExpressWidth(), slotConfig.getExpressHeight(), listener);
    }

    /**
     * Uses the shared short-video helper; no count is taken from the params.
     */
    @Override
    public void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams slotConfig, AdListeners.ShortVideoContentListener listener) {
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
        this.loadShortVideoContent(activity, slotConfig.getAdId(), listener);
    }

    /**
     * The activity is unused; only the id lookup and the cached ad's own state decide the result.
     */
    private boolean isInterstitialLoaded(Activity activity, String adId) {
        InterstitialAd interstitialAd = this.interstitialAdMap.get(adId);
        if (interstitialAd == null) {
            return false;
        } else {
            return interstitialAd.isLoaded();
        }
    }


    private boolean isFullScreenVideoLoaded(Activity activity, String adId) {
        FullScreenVideoAd fullScreenVideoAd = this.fullScreenVideoAdMap.get(adId);
        if (fullScreenVideoAd == null) {
            return false;
        } else {
            return fullScreenVideoAd.isLoaded();
        }
    }

    private boolean isRewardedVideoAdLoaded(Activity activity, String adId) {
        RewardVideoAd rewardVideoAd = this.rewardVideoAdMap.get(adId);
        if (rewardVideoAd == null) {
            return false;
        } else {
            return rewardVideoAd.isLoaded();
        }
    }

    /**
     * Recreates the helper only if the public field was set to null; otherwise the constructor's
     * instance is reused.
     */
    private void loadShortVideoContent(Activity activity, String adId, AdListeners.ShortVideoContentListener listener) {
        if (this.shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        this.shortVideoContentHelper.load(activity, adId, listener);
    }

    private void loadSplashAd(Activity activity, String adId, ViewGroup viewGroup, AdListeners.SplashAdListener listener) {
        if (this.splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        this.splashAdHelper.load(activity, adId, viewGroup, listener);
    }

    /**
     * Reuses the cached instance for the id, or creates one and caches it. For example, loading id
     * "a" from activity A and then from B builds one InterstitialAd with A, then calls load on it
     * with B.
     */
    private void loadInterstitialAd(Activity activity, String adId, AdListeners.InterstitialAdListener listener) {
        InterstitialAd interstitialAd;
        if (this.interstitialAdMap.containsKey(adId)) {
            interstitialAd = this.interstitialAdMap.get(adId);
        } else {
            interstitialAd = new InterstitialAd(activity);
            this.interstitialAdMap.put(adId, interstitialAd);
        }
        interstitialAd.load(activity, adId, listener);
    }


    /**
     * The only cached type whose load also gets the app id, read from AdConfigManager on every
     * load with the activity as context.
     */
    private void loadFullScreenVideoAd(Activity activity, String adId, AdListeners.FullScreenVideoAdListener listener) {
        FullScreenVideoAd fullScreenVideoAd;
        if (this.fullScreenVideoAdMap.containsKey(adId)) {
            fullScreenVideoAd = this.fullScreenVideoAdMap.get(adId);
        } else {
            fullScreenVideoAd = new FullScreenVideoAd(activity);
            this.fullScreenVideoAdMap.put(adId, fullScreenVideoAd);
        }
        String appId = AdConfigManager.getInstance(activity).getAppId();
        fullScreenVideoAd.load(activity, appId, adId, listener);
    }


    /**
     * Same get-or-create pattern as interstitials; the instance keeps the activity of the first
     * load for its id.
     */
    private void loadRewardedVideoAd(Activity activity, String adId, int count, String extra, AdListeners.RewardVideoAdListener listener) {
        RewardVideoAd rewardVideoAd;
        if (this.rewardVideoAdMap.containsKey(adId)) {
            rewardVideoAd = this.rewardVideoAdMap.get(adId);
        } else {
            rewardVideoAd = new RewardVideoAd(activity);
            this.rewardVideoAdMap.put(adId, rewardVideoAd);
        }
        rewardVideoAd.load(activity, adId, count, extra, listener);
    }

    /**
     * Reloading an id reuses the existing BannerAd rather than replacing it, so a new size or
     * count is applied to the same object.
     */
    private void loadBannerAd(Activity activity, String adId, float expressWidth, float expressHeight, int count, AdListeners.BannerAdListener listener) {
        BannerAd bannerAd;
        if (this.bannerAdMap.containsKey(adId)) {
            bannerAd = this.bannerAdMap.get(adId);
        } else {
            bannerAd = new BannerAd(activity);
            this.bannerAdMap.put(adId, bannerAd);
        }
        bannerAd.load(activity, adId, expressWidth, expressHeight, count, listener);
    }

    /**
     * Same get-or-create pattern; size values are passed on each load, not only at creation.
     */
    private void loadNativeAd(Activity activity, String adId, float expressWidth, float expressHeight, AdListeners.NativeAdListener listener) {
        NativeAd nativeAd;
        if (this.nativeAdMap.containsKey(adId)) {
            nativeAd = this.nativeAdMap.get(adId);
        } else {
            nativeAd = new NativeAd(activity);
            this.nativeAdMap.put(adId, nativeAd);
        }
        nativeAd.load(activity, adId, expressWidth, expressHeight, listener);
    }

    /**
     * Feed ads are not cached per id; every id shares this one helper.
     */
    private void loadFeedAd(Activity activity, String adId, int count, AdListeners.FeedAdListener listener) {
        if (this.feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        this.feedAdHelper.load(activity, adId, count, listener);
    }

    private void loadElementAd(Activity activity, String adId, int count, AdListeners.ElementAdListener listener) {
        if (this.elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        this.elementAdHelper.load(activity, adId, count, listener);
    }

    private void loadDrawAd(Activity activity, String adId, int count, AdListeners.DrawAdListener listener) {
        if (this.drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        this.drawAdHelper.load(activity, adId, count, listener);
    }

    /**
     * destroy runs before remove, so the ad releases its resources while it is still reachable
     * through the map.
     */
    private void removeCacheBanner(String adId) {
        if (this.bannerAdMap.containsKey(adId)) {
            this.bannerAdMap.get(adId).destroy();
            this.bannerAdMap.remove(adId);
        }
    }

    /**
     * No-op when the id was never loaded or was already removed.
     */
    private void removeCacheRewardedVideo(String adId) {
        if (this.rewardVideoAdMap.containsKey(adId)) {
            this.rewardVideoAdMap.get(adId).destroy();
            this.rewardVideoAdMap.remove(adId);
        }
    }

    private void removeCacheInterstitial(String adId) {
        if (this.interstitialAdMap.containsKey(adId)) {
            this.interstitialAdMap.get(adId).destroy();
            this.interstitialAdMap.remove(adId);
        }
    }

    private void removeCacheNative(String adId) {
        if (this.nativeAdMap.containsKey(adId)) {
            this.nativeAdMap.get(adId).destroy();
            this.nativeAdMap.remove(adId);
        }
    }

    private void removeCacheFullScreenVideo(String adId) {
        if (this.fullScreenVideoAdMap.containsKey(adId)) {
            this.fullScreenVideoAdMap.get(adId).destroy();
            this.fullScreenVideoAdMap.remove(adId);
        }
    }


    /**
     * The show result comes from the cached ad; the entry stays in the map after showing, so it is
     * still found until destroy removes it.
     */
    private boolean showInterstitialAd(Activity activity, String adId) {
        InterstitialAd interstitialAd = this.interstitialAdMap.get(adId);
        if (interstitialAd == null) {
            return false;
        } else {
            return interstitialAd.show(activity);
        }
    }

    /**
     * Reads the map field directly; behaves like showInterstitialAd, returning false for an
     * uncached id.
     */
    private boolean showFullScreenVideoAd(Activity activity, String adId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(adId);
        if (fullScreenVideoAd == null) {
            return false;
        } else {
            return fullScreenVideoAd.show(activity);
        }
    }

    /**
     * The result of the cached ad's show call is discarded.
     */
    private void showRewardedVideoAd(Activity activity, String adId) {
        RewardVideoAd rewardVideoAd = this.rewardVideoAdMap.get(adId);
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show(activity);
    }


    /**
     * The activity is unused; false is returned only when the splash helper field has been
     * cleared, otherwise the helper's show result is returned.
     */
    private boolean showSplashAd(Activity activity, ViewGroup viewGroup, Object rewardListener) {
        if (this.splashAdHelper == null) {
            return false;
        } else {
            return this.splashAdHelper.show(viewGroup, rewardListener);
        }
    }
}
