/*
 * Maps a common ad-loading interface onto the com.qq.e ad SDK, whose presence is detected at
 * runtime by looking up its splash class by name. init(Application) starts the SDK and sets a
 * flag. Each public load method first checks that the SDK is present and then that init has run,
 * and reports a failure through the listener's onError with code Integer.MAX_VALUE before handing
 * off to a private loader. Banner, interstitial, native, full-screen video and rewarded video ads
 * are kept per ad place ID in concurrent maps, so later load, isLoaded or show calls for the same
 * ID reach the same instance. Draw, element, feed, short video and splash requests share one
 * helper object per type instead.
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
import com.qq.e.comm.managers.GDTADManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 广点通adapter
 */
public class QQAdAdapter extends BaseAdapter {

    //广告
    public SplashAdHelper splashAdHelper;
    /**
     * Together with splashAdHelper above, each helper serves its ad type for every ad place ID.
     * Because the fields are public they can be replaced or nulled from outside, which is why each
     * private loader re-creates a missing helper before using it.
     */
    public FeedAdHelper feedAdHelper;
    public ElementAdHelper elementAdHelper;
    public DrawAdHelper drawAdHelper;
    public ShortVideoContentHelper shortVideoContentHelper;

    /**
     * Per-ad-place-ID caches for the five ad types that keep an ad object between calls.
     * ConcurrentHashMap rejects null keys, so any lookup or removal with a null ad place ID throws
     * NullPointerException.
     */
    public ConcurrentMap<String, BannerAd> bannerAdMap;
    public ConcurrentMap<String, InterstitialAd> interstitialAdMap;
    public ConcurrentMap<String, FullScreenVideoAd> fullScreenVideoAdMap;
    public ConcurrentMap<String, NativeAd> nativeAdMap;
    public ConcurrentMap<String, RewardVideoAd> rewardVideoAdMap;
    /**
     * Only init sets this, and only to true, after the SDK call has returned; nothing shown resets
     * it. It is volatile so a load on another thread sees the change without locking.
     */
    private volatile boolean inited;

    /**
     * The helpers and maps are created up front, so the null checks in the private loaders only
     * come into play if a public field is cleared later.
     */
    public QQAdAdapter() {
        splashAdHelper = new SplashAdHelper();
        feedAdHelper = new FeedAdHelper();
        elementAdHelper = new ElementAdHelper();
        drawAdHelper = new DrawAdHelper();
        shortVideoContentHelper = new ShortVideoContentHelper();

        bannerAdMap = new ConcurrentHashMap<>();
        interstitialAdMap = new ConcurrentHashMap<>();
        fullScreenVideoAdMap = new ConcurrentHashMap<>();
        nativeAdMap = new ConcurrentHashMap<>();
        rewardVideoAdMap = new ConcurrentHashMap<>();
    }

    /**
     * 是否已初始化
     */
    @Override
    public boolean isInit(Context context) {
        // True once init(Application) has run while the SDK classes are present; the context is
        // ignored.
        return checkPlatform() && inited;
    }

    /**
     * 检测该平台是否可以使用
     */
    @Override
    public boolean checkPlatform() {
        // Runs at the start of every public entry point except destroy, and again inside isInit. A
        // build without the SDK therefore gets an onError callback or a false result instead of
        // reaching SDK code.
        try {
            return (ClassUtils.forName("com.qq.e.ads.splash.SplashAD")) != null;
        } catch (ClassNotFoundException e) {
            // When the SDK is absent the class lookup fails here; the trace is printed and the
            // method falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化
     */
    @Override
    public void init(Application application) {
        // Without the SDK, init returns silently and inited stays false. Later loads are stopped
        // by the platform check before the init check is reached.
        if (!checkPlatform()) {
            return;
        }
        // SDK start-up uses getInitAppId, while the private loaders pass getAppId on each request.
        // Both come from the same AdConfigManager singleton through separate getters.
        Context context = application.getBaseContext();
        String appId = AdConfigManager.getInstance(context).getInitAppId();
        GDTADManager.getInstance().initWith(application, appId);
        // The flag is set only after initWith, so isInit cannot report true before the SDK call
        // returns. If initWith throws, the flag stays false.
        inited = true;
    }

/******************************************banner**********************************************/

    /**
     * load banner
     */
    @Override
    public void loadBanner(Activity activity, AdRequestParams.BannerAdParams bannerParams, AdListeners.BannerAdListener listener) {
        // The platform check comes first, so a missing SDK is reported as unsupported rather than
        // as uninitialized. Both error paths use the code Integer.MAX_VALUE, and a null listener
        // simply gets no callback.
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // isInit ignores the activity it is given. Before the error is reported, any banner cached
        // for this ad place ID is destroyed and removed from the map.
        if (!isInit(activity)) {
            removeCacheBanner(bannerParams.getAdPlaceId());
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Banner sizes arrive as floats. The private loader narrows the width to int and passes
        // the height on unchanged.
        loadBannerAd(activity, bannerParams.getAdPlaceId(), bannerParams.getAdWidth(), bannerParams.getAdHeight(), bannerParams.getRefreshTime(), listener);
    }

    /******************************************draw**********************************************/

    /**
     * load draw
     */
    @Override
    public void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams drawParams, AdListeners.DrawAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Draw, element, feed, short video and splash have no per-ID cache, so on this path they
        // only report the error.
        if (!isInit(activity)) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // The requested count is passed through without a range check, and the single draw helper
        // handles every ad place ID.
        loadDrawAd(activity, drawParams.getAdPlaceId(),drawParams.getRequestNum(), listener);
    }

    /******************************************element**********************************************/

    /**
     * load element
     */
    @Override
    public void loadElementAd(Activity activity, AdRequestParams.ElementAdParams elementParams, AdListeners.ElementAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Unlike draw and short video, the element, feed and splash loaders also look up the
        // per-request app ID and pass it to their helper.
        loadElementAd(activity, elementParams.getAdPlaceId(),elementParams.getRequestNum(), listener);
    }

/******************************************feed**********************************************/

    /**
     * load feed
     */
    @Override
    public void loadFeedAd(Activity activity, AdRequestParams.FeedAdParams feedParams, AdListeners.FeedAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // requestNum is forwarded unchanged; any limit on it is left to FeedAdHelper.
        loadFeedAd(activity, feedParams.getAdPlaceId(), feedParams.getRequestNum(), listener);
    }

    /******************************************fullScreenVideo**********************************************/

    /**
     * load fullScreenVideo
     */
    @Override
    public void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoParams, AdListeners.FullScreenVideoAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            // Once the cached instance is dropped here, isFullScreenVideoAdLoaded for this ID
            // returns false until a later load creates a new one.
            removeCacheFullScreenVideo(fullScreenVideoParams.getAdPlaceId());
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Creates or reuses the cached FullScreenVideoAd for this ID and starts its load.
        loadFullScreenVideoAd(activity, fullScreenVideoParams.getAdPlaceId(), listener);
    }

    /******************************************interstitial**********************************************/

    /**
     * load interstitial
     */
    @Override
    public void loadIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams interstitialParams, AdListeners.InterstitialAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            removeCacheInterstitial(interstitialParams.getAdPlaceId());
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Creates or reuses the cached InterstitialAd for this ID, so the matching is-loaded and
        // show calls find it by the same ad place ID.
        loadInterstitialAd(activity, interstitialParams.getAdPlaceId(), listener);
    }

/******************************************native**********************************************/

    /**
     * load native
     */
    @Override
    public void loadNativeAd(Activity activity, AdRequestParams.NativeAdParams nativeParams, AdListeners.NativeAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            removeCacheNative(nativeParams.getAdPlaceId());
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Native width and height stay floats all the way to NativeAd.load, unlike the banner path
        // where the width is narrowed.
        loadNativeAd(activity, nativeParams.getAdPlaceId(), nativeParams.getAdWidth(), nativeParams.getAdHeight(), listener);
    }

/******************************************rewarded video**********************************************/

    /**
     * load rewarded video
     */
    @Override
    public void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoParams, AdListeners.RewardVideoAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            removeCacheRewardedVideo(rewardVideoParams.getAdPlaceId());
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Passes the ad place ID, reward amount and extra string to the cached-instance loader for
        // rewarded video.
        loadRewardedVideoAd(activity, rewardVideoParams.getAdPlaceId(), rewardVideoParams.getRewardAmount(), rewardVideoParams.getExtra(), listener);
    }

/******************************************short video**********************************************/

    /**
     * load short video
     */
    @Override
    public void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams shortVideoParams, AdListeners.ShortVideoContentListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Short video content takes no app ID or count; only the ad place ID and the listener
        // reach the helper.
        loadShortVideoContent(activity, shortVideoParams.getAdPlaceId(), listener);
    }

/******************************************splash**********************************************/

    /**
     * load splash
     */
    @Override
    public void loadSplashAd(Activity activity, @NonNull AdRequestParams.SplashAdParams splashParams, AdListeners.SplashAdListener listener) {
        if (!checkPlatform()) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isInit(activity)) {
            if (null != listener) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // The container from the params is the view the splash helper loads into. showSplashAd
        // later reads the container again from the params.
        loadSplashAd(activity, splashParams.getAdPlaceId(), splashParams.getRequestNum(),splashParams.getContainer(), listener);
    }

    /******************************************fullScreenVideo**********************************************/
    /**
     * ad full screen video is load
     */
    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoParams) {
        // The is-loaded and show entries check only the platform, not init. The maps are filled
        // only by loads that passed both checks, so before init the lookup finds nothing and
        // returns false.
        if (!checkPlatform()) {
            return false;
        }
        return isFullScreenVideoLoaded(activity, fullScreenVideoParams.getAdPlaceId());
    }

    /**
     * show full screen video
     */
    @Override
    public boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams fullScreenVideoParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Returns what FullScreenVideoAd.show reports, or false when no instance is cached for the
        // ID.
        return showFullScreenVideoAd(activity, fullScreenVideoParams.getAdPlaceId());
    }

/******************************************interstitial**********************************************/

    /**
     * ad interstitial is load
     */
    @Override
    public boolean isIntervalAdLoaded(Activity activity, AdRequestParams.InterstitialAdParams interstitialParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Readiness comes from the cached InterstitialAd; an ID that was never loaded or has been
        // destroyed gives false.
        return isInterstitialLoaded(activity, interstitialParams.getAdPlaceId());
    }

    /**
     * show interstitial ad
     */
    @Override
    public boolean showIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams interstitialParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Returns the result of InterstitialAd.show, or false when no interstitial is cached for
        // this ID.
        return showInterstitialAd(activity, interstitialParams.getAdPlaceId());
    }

/******************************************rewarded video**********************************************/

    /**
     * ad rewarded video is load
     */
    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Delegates to the private overload with the same name, which reads rewardVideoAdMap by ad
        // place ID.
        return isRewardedVideoAdLoaded(activity, rewardVideoParams.getAdPlaceId());
    }

    /**
     * show rewarded video
     */
    @Override
    public void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams rewardVideoParams) {
        // Nothing is returned, so callers cannot tell a shown ad apart from a missing SDK or an
        // uncached ID.
        if (!checkPlatform()) {
            return;
        }
        showRewardedVideoAd(activity, rewardVideoParams.getAdPlaceId());
    }

/******************************************splash**********************************************/

    /**
     * ad splash can be show
     */
    @Override
    public boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams splashParams) {
        if (!checkPlatform()) {
            return false;
        }
        // Hands the container and the platform splash object stored in the params to the splash
        // helper, which decides whether it can be shown.
        return showSplashAd(activity, splashParams.getContainer(), splashParams.getPlatformSplashAd());
    }

    /**
     * Releases the cached ad objects for one ad place ID across all five maps. The shared helpers
     * hold no entry here and are left untouched. There is no platform check, but the maps can only
     * have been filled after both checks passed.
     */
    @Override
    public void destroy(String adPlaceId) {
        removeCacheBanner(adPlaceId);
        removeCacheInterstitial(adPlaceId);
        removeCacheNative(adPlaceId);
        removeCacheFullScreenVideo(adPlaceId);
        removeCacheRewardedVideo(adPlaceId);
    }


/********************************************************view************************************************************/

    private void removeCacheBanner(String adPlaceId) {
        // Destroys the cached instance and then removes the entry, so the next load for this ID
        // builds a fresh object. An ID with no entry does nothing.
        if (bannerAdMap.containsKey(adPlaceId)) {
            bannerAdMap.get(adPlaceId).destroy();
            bannerAdMap.remove(adPlaceId);
        }
    }

    /**
     * Same destroy-then-remove sequence for interstitials; only called from loadIntervalAd's
     * uninitialized path and from destroy.
     */
    private void removeCacheInterstitial(String adPlaceId) {
        if (interstitialAdMap.containsKey(adPlaceId)) {
            interstitialAdMap.get(adPlaceId).destroy();
            interstitialAdMap.remove(adPlaceId);
        }
    }

    /**
     * Same sequence for native ads; the next loadNativeAd for this ID constructs a new NativeAd.
     */
    private void removeCacheNative(String adPlaceId) {
        if (nativeAdMap.containsKey(adPlaceId)) {
            nativeAdMap.get(adPlaceId).destroy();
            nativeAdMap.remove(adPlaceId);
        }
    }

    /**
     * Same sequence for full-screen video; afterwards isFullScreenVideoLoaded finds no entry and
     * returns false.
     */
    private void removeCacheFullScreenVideo(String adPlaceId) {
        if (fullScreenVideoAdMap.containsKey(adPlaceId)) {
            fullScreenVideoAdMap.get(adPlaceId).destroy();
            fullScreenVideoAdMap.remove(adPlaceId);
        }
    }

    /**
     * Same sequence for rewarded video; afterwards showRewardedVideoAd for this ID returns without
     * showing.
     */
    private void removeCacheRewardedVideo(String adPlaceId) {
        if (rewardVideoAdMap.containsKey(adPlaceId)) {
            rewardVideoAdMap.get(adPlaceId).destroy();
            rewardVideoAdMap.remove(adPlaceId);
        }
    }

    /*********************************************************banner************************************************************/

    private void loadBannerAd(Activity activity, String adPlaceId,
                              float adWidth, float adHeight, int refreshTime,
                              AdListeners.BannerAdListener bannerAdListener) {
        BannerAd bannerAd;
        // Repeated loads for one ID reuse the same BannerAd. On the first load the new instance is
        // stored before loading begins, so it stays cached even if that load fails, until destroy
        // or an uninitialized load removes it.
        if (bannerAdMap.containsKey(adPlaceId)) {
            bannerAd = bannerAdMap.get(adPlaceId);
        } else {
            bannerAd = new BannerAd(activity);
            bannerAdMap.put(adPlaceId, bannerAd);
        }
        // The cast truncates toward zero; for example, a width of 360.7f is passed as 360, while
        // adHeight keeps its fractional part.
        bannerAd.load(activity, AdConfigManager.getInstance(activity).getAppId(), adPlaceId, (int)adWidth, adHeight, refreshTime, bannerAdListener);
    }

    /*********************************************************draw************************************************************/

    private void loadDrawAd(Activity activity, String adPlaceId, int requestNum, AdListeners.DrawAdListener drawAdListener) {
        // Re-creates the helper only if the public field was cleared; otherwise every draw request
        // goes through the same instance.
        if (drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        drawAdHelper.load(activity, adPlaceId, requestNum, drawAdListener);
    }

    /*********************************************************element************************************************************/

    private void loadElementAd(Activity activity, String adPlaceId, int requestNum, AdListeners.ElementAdListener elementAdListener) {
        if (elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        // The app ID is looked up on each call rather than stored, so a change in AdConfigManager
        // applies to the next request.
        String appId = AdConfigManager.getInstance(activity).getAppId();
        elementAdHelper.load(activity, appId, adPlaceId, requestNum, elementAdListener);
    }

    /**********************************************************feed************************************************************/

    private void loadFeedAd(Activity activity, String adPlaceId, int requestNum,
                            AdListeners.FeedAdListener feedAdListener) {
        // Lazily restores the shared feed helper, which serves every feed ad place ID.
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        String appId = AdConfigManager.getInstance(activity).getAppId();
        feedAdHelper.load(activity, appId, adPlaceId, requestNum, feedAdListener);
    }

    /**********************************************************short video************************************************************/

    private void loadShortVideoContent(Activity activity, String adPlaceId, AdListeners.ShortVideoContentListener listener) {
        // No app ID is fetched for short video content; the helper receives only the activity, ad
        // place ID and listener.
        if (shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        shortVideoContentHelper.load(activity, adPlaceId, listener);
    }

    /*********************************************************splash************************************************************/

    private void loadSplashAd(Activity activity, String adPlaceId, int requestNum,
                              ViewGroup container, AdListeners.SplashAdListener splashAdListener) {
        // The shared splash helper is restored if missing; the same instance must later serve
        // showSplashAd.
        if (splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        String appId = AdConfigManager.getInstance(activity).getAppId();
        splashAdHelper.load(activity, appId, adPlaceId, requestNum, container, splashAdListener);
    }

    /**
     * Unlike the loaders, this does not create a missing helper; it returns false instead.
     */
    private boolean showSplashAd(Activity activity, ViewGroup viewGroup, Object adPlatformSplashAd) {
        if (splashAdHelper == null) {
            return false;
        }
        return splashAdHelper.show(viewGroup, adPlatformSplashAd);
    }

/*********************************************************fullScreenVideo************************************************************/

    private void loadFullScreenVideoAd(Activity activity, String adPlaceId,
                                       AdListeners.FullScreenVideoAdListener fullScreenVideoAdListener) {
        FullScreenVideoAd fullScreenVideoAd;
        // Same reuse-or-create pattern as banners: the instance goes into the map before load, so
        // the is-loaded and show calls can find it right away.
        if (fullScreenVideoAdMap.containsKey(adPlaceId)) {
            fullScreenVideoAd = fullScreenVideoAdMap.get(adPlaceId);
        } else {
            fullScreenVideoAd = new FullScreenVideoAd(activity);
            fullScreenVideoAdMap.put(adPlaceId, fullScreenVideoAd);
        }
        fullScreenVideoAd.load(activity, AdConfigManager.getInstance(activity).getAppId(), adPlaceId, fullScreenVideoAdListener);
    }

    /**
     * A missing entry means no load was started for this ID or it was destroyed. Otherwise
     * readiness is whatever the instance reports.
     */
    private boolean isFullScreenVideoLoaded(Activity activity, String adPlaceId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(adPlaceId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.isLoaded();
    }

    /**
     * Shows in the activity passed now, which may differ from the one the instance was constructed
     * with.
     */
    private boolean showFullScreenVideoAd(Activity activity, String adPlaceId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(adPlaceId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.show(activity);
    }

/************************************************************interstitial************************************************/

    private void loadInterstitialAd(Activity activity, String adPlaceId,
                                    AdListeners.InterstitialAdListener interstitialAdListener) {
        InterstitialAd interstitialAd;
        // Keeps one InterstitialAd per ID, created from the first loading activity and reused by
        // later loads.
        if (interstitialAdMap.containsKey(adPlaceId)) {
            interstitialAd = interstitialAdMap.get(adPlaceId);
        } else {
            interstitialAd = new InterstitialAd(activity);
            interstitialAdMap.put(adPlaceId, interstitialAd);
        }
        interstitialAd.load(activity, AdConfigManager.getInstance(activity).getAppId(), adPlaceId, interstitialAdListener);
    }

    /**
     * Returns false both before the first load and after removeCacheInterstitial; otherwise it
     * defers to InterstitialAd.isLoaded.
     */
    private boolean isInterstitialLoaded(Activity activity, String adPlaceId) {
        InterstitialAd interstitialAd = interstitialAdMap.get(adPlaceId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isLoaded();
    }

    /**
     * The show result comes from the cached instance; a missing entry gives false without touching
     * the SDK.
     */
    private boolean showInterstitialAd(Activity activity, String adPlaceId) {
        InterstitialAd interstitialAd = interstitialAdMap.get(adPlaceId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.show(activity);
    }


/************************************************************native************************************************/

    private void loadNativeAd(Activity activity, String adPlaceId, float adWidth, float adHeight,
                              AdListeners.NativeAdListener nativeAdListener) {
        NativeAd nativeAd;
        // Native ads are cached per ID like the other cached types, but there are no is-loaded or
        // show calls for them here; only removal and destroy use the entry.
        if (nativeAdMap.containsKey(adPlaceId)) {
            nativeAd = nativeAdMap.get(adPlaceId);
        } else {
            nativeAd = new NativeAd(activity);
            nativeAdMap.put(adPlaceId, nativeAd);
        }
        nativeAd.load(activity, AdConfigManager.getInstance(activity).getAppId(), adPlaceId, adWidth, adHeight, nativeAdListener);
    }


/************************************************rewared video******************************************************************/

    private void loadRewardedVideoAd(Activity activity, String adPlaceId,
                                     int rewardAmount, String extra,
                                     AdListeners.RewardVideoAdListener rewardVideoAdListener) {
        RewardVideoAd rewardVideoAd;
        // Creates the RewardVideoAd on the first load for this ID and stores it before loading, so
        // later show calls use this same object.
        if (rewardVideoAdMap.containsKey(adPlaceId)) {
            rewardVideoAd = rewardVideoAdMap.get(adPlaceId);
        } else {
            rewardVideoAd = new RewardVideoAd(activity);
            rewardVideoAdMap.put(adPlaceId, rewardVideoAd);
        }
        rewardVideoAd.load(activity, AdConfigManager.getInstance(activity).getAppId(), adPlaceId, extra, rewardVideoAdListener);
    }

    /**
     * Readiness is read from the cached instance; an uncached ID gives false.
     */
    private boolean isRewardedVideoAdLoaded(Activity activity, String adPlaceId) {
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(adPlaceId);
        if (rewardVideoAd == null) {
            return false;
        }
        return rewardVideoAd.isLoaded();
    }

    /**
     * Returns silently when nothing is cached for the ID, so a show before any load has no visible
     * effect.
     */
    private void showRewardedVideoAd(Activity activity, String adPlaceId) {
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(adPlaceId);
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show(activity);
    }
}
