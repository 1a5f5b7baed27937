/*
 * Routes ad requests from the adapter interface to the KsAdSDK library: loading, checking
 * readiness, showing and releasing banner, interstitial, native, full-screen video, rewarded
 * video, splash, feed, element and draw ads plus short-video content. Every public entry point
 * first checks that the SDK class can be found; load methods also require a successful
 * init(Application), and report either failure through the listener's onError with
 * Integer.MAX_VALUE as the code. Banner, interstitial, native, full-screen video and rewarded
 * video handlers are cached per postId in concurrent maps, created on the first load and looked up
 * later by the isLoaded and show methods, until destroy(postId) drops them. Splash, feed, element,
 * draw and short-video requests share one helper each, whatever the postId.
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
import com.hopenebula.obf.BannerAdHandler;
import com.hopenebula.obf.ClassUtils;
import com.hopenebula.obf.DrawAdHelper;
import com.hopenebula.obf.ElementAdHelper;
import com.hopenebula.obf.FeedAdHelper;
import com.hopenebula.obf.FullScreenVideoAdHandler;
import com.hopenebula.obf.InterstitialAdHandler;
import com.hopenebula.obf.NativeAdHandler;
import com.hopenebula.obf.RewardVideoAdHandler;
import com.hopenebula.obf.ShortVideoContentHelper;
import com.hopenebula.obf.SplashAdHelper;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Connects the shared BaseAdapter contract to the KsAdSDK library; callers pass a params object
 * and a listener, and this class chooses the cached handler or shared helper that does the SDK
 * work.
 */
public class KSAdAdapter extends BaseAdapter {

    /**
     * One helper instance per ad type, shared by every postId. The fields are public and not
     * final, so they may be nulled from outside; each private load method recreates its helper in
     * that case.
     */
    public SplashAdHelper splashAdHelper = new SplashAdHelper();
    public FeedAdHelper feedAdHelper = new FeedAdHelper();
    public ElementAdHelper elementAdHelper = new ElementAdHelper();
    public DrawAdHelper drawAdHelper = new DrawAdHelper();
    public ShortVideoContentHelper shortVideoContentHelper = new ShortVideoContentHelper();
    /**
     * One handler per postId for each cached ad type. A load stores the handler here so that later
     * isLoaded and show calls with the same postId reach the same object. ConcurrentHashMap allows
     * lookups from several threads without external locking.
     */
    public ConcurrentMap<String, BannerAdHandler> bannerAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, InterstitialAdHandler> interstitialAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, FullScreenVideoAdHandler> fullScreenVideoAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, NativeAdHandler> nativeAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, RewardVideoAdHandler> rewardVideoAdMap = new ConcurrentHashMap<>();
    /**
     * Written by init and read by isInit, possibly on different threads; volatile makes the write
     * visible to readers. Nothing in this class sets it back to false.
     */
    private volatile boolean inited;

    /**
     * Recreates the shared helper if it was set to null, then hands it the request; results come
     * back only through adListener.
     */
    private void loadDrawAd(Activity activity, String postId, int count, AdListeners.DrawAdListener adListener) {
        if (drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        drawAdHelper.loadAd(activity, postId, count, adListener);
    }

    /**
     * Only activity, postId, count and listener are forwarded to the helper.
     */
    private void loadElementAd(Activity activity, String postId, int count, float expressWidth, float expressHeight, AdListeners.ElementAdListener adListener) {
        if (elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        elementAdHelper.loadAd(activity, postId, count, adListener);
    }

    private void loadFeedAd(Activity activity, String postId, int count, float expressWidth, float expressHeight, AdListeners.FeedAdListener adListener) {
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        feedAdHelper.loadAd(activity, postId, count, adListener);
    }

    /**
     * Content requests carry no count; the helper gets only the activity, postId and listener.
     */
    private void loadShortVideoContent(Activity activity, String postId, AdListeners.ShortVideoContentListener adListener) {
        if (shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        shortVideoContentHelper.loadContent(activity, postId, adListener);
    }

    /**
     * The timeout and root view go straight to the helper, which presumably places the splash in
     * splashRootView; this method returns nothing itself.
     */
    private void loadSplashAd(Activity activity, String postId, int timeout, ViewGroup splashRootView, AdListeners.SplashAdListener adListener) {
        if (splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        splashAdHelper.loadAd(activity, postId, timeout, splashRootView, adListener);
    }

    /**
     * Get-or-create per postId: the first load for "p1" builds a handler with that activity and
     * caches it, and a second load for "p1" reuses it and passes the new activity to loadAd, while
     * a load for "p2" gets its own handler.
     */
    private void loadFullScreenVideoAd(Activity activity, String postId, AdListeners.FullScreenVideoAdListener adListener) {
        FullScreenVideoAdHandler fullScreenVideoAdHandler = null;
        if (fullScreenVideoAdMap.containsKey(postId)) {
            fullScreenVideoAdHandler = fullScreenVideoAdMap.get(postId);
        } else {
            fullScreenVideoAdHandler = new FullScreenVideoAdHandler(activity);
            fullScreenVideoAdMap.put(postId, fullScreenVideoAdHandler);
        }
        fullScreenVideoAdHandler.loadAd(activity, postId, adListener);
    }

    /**
     * Same get-or-create pattern as the full-screen video path, with the express width and height
     * forwarded to the handler's load.
     */
    private void loadNativeAd(Activity activity, String postId, float expressWidth, float expressHeight, AdListeners.NativeAdListener adListener) {
        NativeAdHandler nativeAdHandler = null;
        if (nativeAdMap.containsKey(postId)) {
            nativeAdHandler = nativeAdMap.get(postId);
        } else {
            nativeAdHandler = new NativeAdHandler(activity);
            nativeAdMap.put(postId, nativeAdHandler);
        }
        nativeAdHandler.loadAd(activity, postId, expressWidth, expressHeight, adListener);
    }

    /**
     * Same get-or-create pattern; adCount and extraInfo are forwarded unchanged to the cached
     * handler.
     */
    private void loadRewardedVideoAd(Activity activity, String postId, int adCount, String extraInfo, AdListeners.RewardVideoAdListener adListener) {
        RewardVideoAdHandler rewardVideoAdHandler = null;
        if (rewardVideoAdMap.containsKey(postId)) {
            rewardVideoAdHandler = rewardVideoAdMap.get(postId);
        } else {
            rewardVideoAdHandler = new RewardVideoAdHandler(activity);
            rewardVideoAdMap.put(postId, rewardVideoAdHandler);
        }
        rewardVideoAdHandler.loadAd(activity, postId, adCount, extraInfo, adListener);
    }

    private void loadInterstitialAd(Activity activity, String postId, AdListeners.InterstitialAdListener adListener) {
        InterstitialAdHandler interstitialAdHandler = null;
        if (interstitialAdMap.containsKey(postId)) {
            interstitialAdHandler = interstitialAdMap.get(postId);
        } else {
            interstitialAdHandler = new InterstitialAdHandler(activity);
            interstitialAdMap.put(postId, interstitialAdHandler);
        }
        interstitialAdHandler.loadAd(activity, postId, adListener);
    }

    /**
     * Same get-or-create pattern; minInterval is forwarded with the express size, and the handler
     * decides what it means.
     */
    private void loadBannerAd(Activity activity, String postId, float expressWidth, float expressHeight, int minInterval, AdListeners.BannerAdListener adListener) {
        BannerAdHandler bannerAdHandler = null;
        if (bannerAdMap.containsKey(postId)) {
            bannerAdHandler = bannerAdMap.get(postId);
        } else {
            bannerAdHandler = new BannerAdHandler(activity);
            bannerAdMap.put(postId, bannerAdHandler);
        }
        bannerAdHandler.loadAd(activity, postId, expressWidth, expressHeight, minInterval, adListener);
    }

    /**
     * Returns false when no handler exists for the key, which is the case before any load for that
     * postId and after destroy(postId); otherwise the handler's own isLoaded answers. The activity
     * argument is not used here.
     */
    private boolean isFullScreenVideoLoaded(Activity activity, String key) {
        FullScreenVideoAdHandler fullScreenVideoAdHandler = fullScreenVideoAdMap.get(key);
        if (fullScreenVideoAdHandler == null) {
            return false;
        } else {
            return fullScreenVideoAdHandler.isLoaded();
        }
    }

    private boolean isInterstitialLoaded(Activity activity, String key) {
        InterstitialAdHandler interstitialAdHandler = interstitialAdMap.get(key);
        if (interstitialAdHandler == null) {
            return false;
        } else {
            return interstitialAdHandler.isLoaded();
        }
    }

    private boolean isRewardedVideoAdLoaded(Activity activity, String key) {
        RewardVideoAdHandler rewardVideoAdHandler = rewardVideoAdMap.get(key);
        if (rewardVideoAdHandler == null) {
            return false;
        } else {
            return rewardVideoAdHandler.isLoaded();
        }
    }

    /**
     * False when nothing is cached for the key; otherwise the result of the handler's show, so a
     * cached but unfinished load can still return false.
     */
    private boolean showFullScreenVideoAd(Activity activity, String key) {
        FullScreenVideoAdHandler fullScreenVideoAdHandler = fullScreenVideoAdMap.get(key);
        if (fullScreenVideoAdHandler == null) {
            return false;
        } else {
            return fullScreenVideoAdHandler.show(activity);
        }
    }

    private boolean showInterstitialAd(Activity activity, String key) {
        InterstitialAdHandler interstitialAdHandler = interstitialAdMap.get(key);
        if (interstitialAdHandler == null) {
            return false;
        } else {
            return interstitialAdHandler.show(activity);
        }
    }

    /**
     * Unlike the other show paths this returns nothing, so the caller cannot tell whether a
     * handler existed or whether showing succeeded.
     */
    private void showRewardedVideoAd(Activity activity, String key) {
        RewardVideoAdHandler rewardVideoAdHandler = rewardVideoAdMap.get(key);
        if (rewardVideoAdHandler == null) {
            return;
        } else {
            rewardVideoAdHandler.show(activity);
        }
    }

    /**
     * The handler is destroyed before it is removed from the map, so its SDK resources are
     * released before the reference is lost. An unknown key does nothing.
     */
    private void removeCacheBanner(String key) {
        if (bannerAdMap.containsKey(key)) {
            BannerAdHandler bannerAdHandler = bannerAdMap.get(key);
            bannerAdHandler.destroy();
            bannerAdMap.remove(key);
        }
    }

    private void removeCacheFullScreenVideo(String key) {
        if (fullScreenVideoAdMap.containsKey(key)) {
            FullScreenVideoAdHandler fullScreenVideoAdHandler = fullScreenVideoAdMap.get(key);
            fullScreenVideoAdHandler.destroy();
            fullScreenVideoAdMap.remove(key);
        }
    }

    private void removeCacheInterstitial(String key) {
        if (interstitialAdMap.containsKey(key)) {
            InterstitialAdHandler interstitialAdHandler = interstitialAdMap.get(key);
            interstitialAdHandler.destroy();
            interstitialAdMap.remove(key);
        }
    }

    private void removeCacheNative(String key) {
        if (nativeAdMap.containsKey(key)) {
            NativeAdHandler nativeAdHandler = nativeAdMap.get(key);
            nativeAdHandler.destroy();
            nativeAdMap.remove(key);
        }
    }

    private void removeCacheRewardedVideo(String key) {
        if (rewardVideoAdMap.containsKey(key)) {
            RewardVideoAdHandler rewardVideoAdHandler = rewardVideoAdMap.get(key);
            rewardVideoAdHandler.destroy();
            rewardVideoAdMap.remove(key);
        }
    }

    /**
     * Returns false only if the shared helper was set to null; otherwise the helper shows the ad
     * object the caller supplies.
     */
    private boolean showSplashAd(Activity activity, ViewGroup splashRootView, Object ad) {
        if (splashAdHelper == null) {
            return false;
        }
        return splashAdHelper.showAd(activity, splashRootView, ad);
    }

    // The platform counts as available only when the Kuaishou SDK is on the classpath.
    @Override
    public boolean checkPlatform() {
        // A lookup by name that succeeds only when the SDK's entry class is on the classpath; a
        // missing class ends in the catch and a false result.
        try {
            Class cls = ClassUtils.forName("com.kwad.sdk.api.KsAdSDK");
            return cls != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True once init(Application) has initialised the SDK without an error.
     */
    @Override
    public boolean isInit(Context context) {
        // checkPlatform runs on every call, so the result also depends on the class lookup, not
        // only on the flag; the context argument is not used.
        return checkPlatform() && inited;
    }

    /**
     * Clears postId from all five per-postId maps, destroying each handler found. The shared
     * helpers for splash, feed, element, draw and short-video are left as they are.
     */
    @Override
    public void destroy(String postId) {
        removeCacheBanner(postId);
        removeCacheInterstitial(postId);
        removeCacheNative(postId);
        removeCacheFullScreenVideo(postId);
        removeCacheRewardedVideo(postId);
    }

    @Override
    public void init(Application application) {
        // Without the SDK classes, init returns at once and inited stays false; load calls still
        // fail on the earlier platform check with the "not supported" message.
        if(!checkPlatform()){
            return;
        }
        // The app id comes from the config manager built on the application's base context, and
        // that same context is passed to the SDK.
        Context context = application.getBaseContext();
        AdConfigManager adConfigManager = AdConfigManager.getInstance(context);
        String appId = adConfigManager.getKsAppId();
        try {
            // An exception from SDK initialisation is logged, and isInit stays false.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).debug(false).build());
            // Reached only when KsAdSDK.init returns normally, so the flag means the SDK was set
            // up with this app id.
            inited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoAdParams) {
        // Readiness checks need only the platform check, not isInit; an uninitialised adapter
        // answers false because no handler was ever cached.
        if (!checkPlatform()) {
            return false;
        }
        return isFullScreenVideoLoaded(activity, fullScreenVideoAdParams.getPostId());
    }

    @Override
    public boolean isIntervalAdLoaded(Activity activity, AdRequestParams.InterstitialAdParams interstitialAdParams) {
        if (!checkPlatform()) {
            return false;
        }
        return isInterstitialLoaded(activity, interstitialAdParams.getPostId());
    }

    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoAdParams) {
        if (!checkPlatform()) {
            return false;
        }
        return isRewardedVideoAdLoaded(activity, rewardVideoAdParams.getPostId());
    }

    @Override
    public void loadBanner(Activity activity, AdRequestParams.BannerAdParams bannerAdParams, AdListeners.BannerAdListener adListener) {
        // The platform check comes first, so a missing SDK gets the "not supported" message and an
        // installed but uninitialised SDK gets "please init first".
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // Drops any handler still cached for this postId, so later isLoaded and show calls for
            // it return false instead of reaching an earlier handler.
            removeCacheBanner(bannerAdParams.getPostId());
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        loadBannerAd(activity, bannerAdParams.getPostId(), bannerAdParams.getExpressWidth(), bannerAdParams.getExpressHeight(), bannerAdParams.getMinInterval(), adListener);
    }

    @Override
    public void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams drawAdParams, AdListeners.DrawAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Draw ads use the shared helper and have no per-postId cache, so this failure path has
        // nothing to remove.
        if (!isInit(activity)) {
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        // Only postId and count are taken from the params object.
        loadDrawAd(activity, drawAdParams.getPostId(), drawAdParams.getCount(), adListener);
    }

    @Override
    public void loadElementAd(Activity activity, AdRequestParams.ElementAdParams elementAdParams, AdListeners.ElementAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        // The express width and height are read from the params and passed to the private
        // overload.
        loadElementAd(activity, elementAdParams.getPostId(), elementAdParams.getCount(), elementAdParams.getExpressWidth(), elementAdParams.getExpressHeight(), adListener);
    }

    @Override
    public void loadFeedAd(Activity activity, AdRequestParams.FeedAdParams feedAdParams, AdListeners.FeedAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        // Passes the count and express size from the params to the private overload, which loads
        // through the shared feed helper.
        loadFeedAd(activity, feedAdParams.getPostId(), feedAdParams.getCount(), feedAdParams.getExpressWidth(), feedAdParams.getExpressHeight(), adListener);
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoAdParams, AdListeners.FullScreenVideoAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // Same cache clearing as the banner path, applied to the full-screen video map before
            // the error is reported.
            removeCacheFullScreenVideo(fullScreenVideoAdParams.getPostId());
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        loadFullScreenVideoAd(activity, fullScreenVideoAdParams.getPostId(), adListener);
    }

    @Override
    public void loadIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams interstitialAdParams, AdListeners.InterstitialAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // The interstitial path is named loadIntervalAd in the adapter contract but works on
            // interstitialAdMap, and it clears that map the same way.
            removeCacheInterstitial(interstitialAdParams.getPostId());
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        loadInterstitialAd(activity, interstitialAdParams.getPostId(), adListener);
    }

    @Override
    public void loadNativeAd(Activity activity, AdRequestParams.NativeAdParams nativeAdParams, AdListeners.NativeAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // Clears the native handler cached under this postId before reporting the missing
            // init.
            removeCacheNative(nativeAdParams.getPostId());
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        loadNativeAd(activity, nativeAdParams.getPostId(), nativeAdParams.getExpressWidth(), nativeAdParams.getExpressHeight(), adListener);
    }

    @Override
    public void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoAdParams, AdListeners.RewardVideoAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // Clears the cached rewarded handler so that isRewardedVideoAdLoaded for this postId
            // returns false afterwards.
            removeCacheRewardedVideo(rewardVideoAdParams.getPostId());
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        // Reads adCount and extraInfo from the params; both are forwarded unchanged through the
        // cached handler.
        loadRewardedVideoAd(activity, rewardVideoAdParams.getPostId(), rewardVideoAdParams.getAdCount(), rewardVideoAdParams.getExtraInfo(), adListener);
    }

    @Override
    public void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams shortVideoContentParams, AdListeners.ShortVideoContentListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Short-video content has no cache to clear; the shared helper is simply not called.
        if (!isInit(activity)) {
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        loadShortVideoContent(activity, shortVideoContentParams.getPostId(), adListener);
    }

    @Override
    public void loadSplashAd(Activity activity, @NonNull AdRequestParams.SplashAdParams splashAdParams, AdListeners.SplashAdListener adListener) {
        if (!checkPlatform()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (adListener != null)
                adListener.onError(Integer.MAX_VALUE, "please init first");
            return;
        }
        // Timeout and root view both come from the params object; the shared helper receives them
        // unchanged.
        loadSplashAd(activity, splashAdParams.getPostId(), splashAdParams.getTimeout(), splashAdParams.getSplashRootView(), adListener);
    }

    @Override
    public boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoAdParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Show does not check isInit; it fails only when the SDK class is missing or when nothing
        // is cached for the postId.
        return showFullScreenVideoAd(activity, fullScreenVideoAdParams.getPostId());
    }

    @Override
    public boolean showIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams interstitialAdParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Returns whatever the cached interstitial handler's show reports, or false when no
        // handler exists for this postId.
        return showInterstitialAd(activity, interstitialAdParams.getPostId());
    }

    @Override
    public void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoAdParams) {
        if (!checkPlatform()) {
            return;
        }
        // Gives no result either way, so callers that need to know whether an ad was ready should
        // call isRewardedVideoAdLoaded first.
        showRewardedVideoAd(activity, rewardVideoAdParams.getPostId());
    }

    @Override
    public boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams splashAdParams) {
        if (!checkPlatform()) {
            return false;
        }
        // The ad object comes from the params, not from anything this adapter stored, so the
        // caller must pass the object received when the splash load finished.
        return showSplashAd(activity, splashAdParams.getSplashRootView(), splashAdParams.getAd());
    }
}
