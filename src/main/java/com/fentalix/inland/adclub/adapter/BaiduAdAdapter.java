/*
 * Adapts the com.baidu.mobads SDK to the generic BaseAdapter ad contract by turning each
 * request-params object into a call on a per-type ad object or helper. Every public entry point
 * first checks by reflection that the SDK's AdView class is present. Load entry points then repeat
 * that check through isInit and report failures to the listener with code Integer.MAX_VALUE.
 * Banner, interstitial, full-screen video, native and rewarded video ads are cached per ad slot id
 * in concurrent maps: a load creates or reuses that slot's object, and later isLoaded or show
 * calls look it up there. Splash, element, feed, draw and short-video requests go through one
 * shared helper object each, which destroy leaves untouched.
 */
package com.fentalix.inland.adclub.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.MobadsPermissionSettings;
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

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BaiduAdAdapter extends BaseAdapter {

    /**
     * Shared by every splash load and show, whatever the slot. The field is public, so
     * loadSplashAd and showSplashAd both check it for null before use.
     */
    public SplashAdHelper splashAdHelper = new SplashAdHelper();

    public ElementAdHelper elementAdHelper = new ElementAdHelper();

    /**
     * Like the other helper fields, one instance serves all feed requests, and no map entry or
     * destroy call is tied to it.
     */
    public FeedAdHelper feedAdHelper = new FeedAdHelper();

    public DrawAdHelper drawAdHelper = new DrawAdHelper();

    public ShortVideoContentHelper shortVideoContentHelper = new ShortVideoContentHelper();

    /**
     * Maps a slot id to its banner. An entry is added on the first banner load for that slot and
     * removed only by destroy or by a failed init check in loadBanner, and both of those also
     * destroy the instance.
     */
    public ConcurrentMap<String, BannerAd> bannerAdMap = new ConcurrentHashMap<>();

    /**
     * Interstitial counterpart of bannerAdMap: loadInterstitialAd fills it, isInterstitialLoaded
     * and showInterstitialAd read it, and removeCacheInterstitial empties a slot.
     */
    public ConcurrentHashMap<String, InterstitialAd> interstitialAdMap = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, FullScreenVideoAd> fullScreenVideoAdMap = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, NativeAd> nativeAdMap = new ConcurrentHashMap<>();

    /**
     * Rewarded video cache read by both isRewardedVideoAdLoaded overloads and by
     * showRewardedVideoAd. An absent key means nothing loaded for that slot.
     */
    public ConcurrentMap<String, RewardVideoAd> rewardVideoAdMap = new ConcurrentHashMap<>();

    @Override
    public boolean checkPlatform() {
        // A null class or a ClassNotFoundException both give false, and the exception is only
        // printed. This runs on every public call, so each request performs one class lookup.
        try {
            Class clazz = ClassUtils.findClass("com.baidu.mobads.AdView");
            return clazz != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void destroy(String adSlotId) {
        removeCacheBanner(adSlotId);
        removeCacheInterstitial(adSlotId);
        removeCacheNative(adSlotId);
        removeCacheFullScreenVideo(adSlotId);
        removeCacheRewardedVideo(adSlotId);
    }

    @Override
    public void init(Application application) {
        // Returns silently when the SDK is absent, so an app without it can still call init.
        if (!checkPlatform()) {
            return;
        }
        // The app id is read from AdConfigManager using the application's base context, and the
        // same context is handed to the SDK below.
        String appId = AdConfigManager.getInstance(application.getBaseContext()).getAppId();
        // Any SDK exception here is printed and swallowed, so the caller gets no signal of a
        // failed setup, and later loads still pass isInit because it does not record this outcome.
        try {
            AdView.setAppSid(application.getBaseContext(), appId);
            //允许应用读取设备信息
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            //允许应用获取应用信息
            MobadsPermissionSettings.setPermissionAppList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        // Delegates to the private overload, which answers false when the slot has no cached
        // full-screen video.
        return isFullScreenVideoLoaded(activity, params.getAdSlotId());
    }

    @Override
    public boolean isInit(Context context) {
        // Reports only whether the SDK class is present; nothing here records whether init has
        // run.
        return checkPlatform();
    }

    @Override
    public boolean isIntervalAdLoaded(Activity activity, AdRequestParams.InterstitialAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return isInterstitialLoaded(activity, params.getAdSlotId());
    }

    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        return isRewardedVideoAdLoaded(activity, params.getAdSlotId());
    }

    @Override
    public void loadBanner(Activity activity, AdRequestParams.BannerAdParams params, AdListeners.BannerAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                // Integer.MAX_VALUE is the code these adapter-side failures carry. The listener
                // may be null, in which case the failure is dropped silently.
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isInit(activity)) {
            // On a failed init check the slot's cached banner is destroyed and dropped, so the
            // next load starts from a new instance.
            removeCacheBanner(params.getAdSlotId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        // Width, height and loop go unchanged to the slot's BannerAd; nothing is validated at this
        // level.
        loadBannerAd(activity, params.getAdSlotId(), params.getWidth(), params.getHeight(), params.getLoop(), listener);
    }

    @Override
    public void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams params, AdListeners.DrawAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        // Draw, element, feed, short-video and splash loads have no per-slot cache, so a failed
        // init check here only reports the error.
        if (!isInit(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        // The requested count is passed unchanged to the shared draw helper.
        loadDrawAd(activity, params.getAdSlotId(), params.getCount(), listener);
    }

    @Override
    public void loadElementAd(Activity activity, AdRequestParams.ElementAdParams params, AdListeners.ElementAdListener listener) {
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

        loadElementAd(activity, params.getAdSlotId(), listener);
    }

    @Override
    public void loadFeedAd(Activity activity, AdRequestParams.FeedAdParams params, AdListeners.FeedAdListener listener) {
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

        loadFeedAd(activity, params.getAdSlotId(), listener);
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params, AdListeners.FullScreenVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isInit(activity)) {
            // Clears the slot's full-screen video the same way loadBanner clears banners.
            removeCacheFullScreenVideo(params.getAdSlotId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        loadFullScreenVideoAd(activity, params.getAdSlotId(), listener);
    }

    @Override
    public void loadIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params, AdListeners.InterstitialAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isInit(activity)) {
            removeCacheInterstitial(params.getAdSlotId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        loadInterstitialAd(activity, params.getAdSlotId(), listener);
    }

    @Override
    public void loadNativeAd(Activity activity, AdRequestParams.NativeAdParams params, AdListeners.NativeAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isInit(activity)) {
            removeCacheNative(params.getAdSlotId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        // Native requests carry a size, forwarded as floats to the slot's NativeAd.
        loadNativeAd(activity, params.getAdSlotId(), params.getWidth(), params.getHeight(), listener);
    }

    @Override
    public void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params, AdListeners.RewardVideoAdListener listener) {
        if (!checkPlatform()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isInit(activity)) {
            removeCacheRewardedVideo(params.getAdSlotId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }

        // Orientation and user id are forwarded to the slot's RewardVideoAd together with the
        // listener.
        loadRewardedVideoAd(activity, params.getAdSlotId(), params.getOrientation(), params.getUserId(), listener);
    }

    @Override
    public void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams params, AdListeners.ShortVideoContentListener listener) {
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

        loadShortVideoContent(activity, params.getAdSlotId(), listener);
    }

    @Override
    public void loadSplashAd(Activity activity, AdRequestParams.SplashAdParams params, AdListeners.SplashAdListener listener) {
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

        // The container from params is handed to the shared splash helper's load together with the
        // slot id.
        loadSplashAd(activity, params.getAdSlotId(), params.getContainer(), listener);
    }

    @Override
    public boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        // Returns false both when the SDK is absent and when the slot has no full-screen video, so
        // a caller cannot tell the two cases apart.
        return showFullScreenVideoAd(activity, params.getAdSlotId());
    }

    @Override
    public boolean showIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        // Interstitial requests are named interval ads in the BaseAdapter contract but map to the
        // InterstitialAd cache here.
        return showInterstitialAd(activity, params.getAdSlotId());
    }

    @Override
    public void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params) {
        if (!checkPlatform()) {
            return;
        }
        showRewardedVideoAd(activity, params.getAdSlotId());
    }

    @Override
    public boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams params) {
        if (!checkPlatform()) {
            return false;
        }
        // The slot id in params is not used. The splash is shown from the params' container and
        // adHelper object through the single shared helper.
        return showSplashAd(activity, params.getContainer(), params.getAdHelper());
    }

    private void removeCacheBanner(String adSlotId) {
        // No-op for an unknown slot. Otherwise the instance is destroyed before its entry is
        // removed: for slot "a" holding a banner, the banner ends destroyed and bannerAdMap no
        // longer contains "a".
        if (bannerAdMap.containsKey(adSlotId)) {
            bannerAdMap.get(adSlotId).destroy();
            bannerAdMap.remove(adSlotId);
        }
    }

    private void removeCacheInterstitial(String adSlotId) {
        if (interstitialAdMap.containsKey(adSlotId)) {
            interstitialAdMap.get(adSlotId).destroy();
            interstitialAdMap.remove(adSlotId);
        }
    }

    private void removeCacheNative(String adSlotId) {
        if (nativeAdMap.containsKey(adSlotId)) {
            nativeAdMap.get(adSlotId).destroy();
            nativeAdMap.remove(adSlotId);
        }
    }

    private void removeCacheFullScreenVideo(String adSlotId) {
        if (fullScreenVideoAdMap.containsKey(adSlotId)) {
            fullScreenVideoAdMap.get(adSlotId).destroy();
            fullScreenVideoAdMap.remove(adSlotId);
        }
    }

    private void removeCacheRewardedVideo(String adSlotId) {
        // Same destroy-then-remove order as the other removeCache methods, used by destroy and by
        // a failed init check in loadRewardedVideoAd.
        if (rewardVideoAdMap.containsKey(adSlotId)) {
            rewardVideoAdMap.get(adSlotId).destroy();
            rewardVideoAdMap.remove(adSlotId);
        }
    }

    private boolean isRewardedVideoAdLoaded(Activity activity, String adSlotId) {
        // An absent entry means nothing was loaded for this slot or it was destroyed, and the
        // answer is then false. The activity argument is not consulted.
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(adSlotId);
        if (rewardVideoAd == null) {
            return false;
        }
        return rewardVideoAd.isLoaded();
    }

    private boolean isInterstitialLoaded(Activity activity, String adSlotId) {
        // Result comes from the cached ad's own isLoaded, so a slot that was loaded but has not
        // finished loading still reads false if that object says so.
        InterstitialAd interstitialAd = interstitialAdMap.get(adSlotId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isLoaded();
    }

    private boolean isFullScreenVideoLoaded(Activity activity, String adSlotId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(adSlotId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.isLoaded();
    }

    private void loadElementAd(Activity activity, String adSlotId, AdListeners.ElementAdListener listener) {
        // The helper field is public and may have been set to null, so a new helper is created
        // before use.
        if (elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        elementAdHelper.load(activity, adSlotId, listener);
    }

    private void loadNativeAd(Activity activity, String adSlotId, float width, float height, AdListeners.NativeAdListener listener) {
        NativeAd nativeAd;
        // The first load for a slot creates a NativeAd bound to this activity and caches it. Later
        // loads reuse that instance even when a different activity is passed, and only the load
        // call receives the new activity.
        if (nativeAdMap.containsKey(adSlotId)) {
            nativeAd = nativeAdMap.get(adSlotId);
        } else {
            nativeAd = new NativeAd(activity);
            nativeAdMap.put(adSlotId, nativeAd);
        }
        nativeAd.load(activity, adSlotId, width, height, listener);
    }

    private void loadFeedAd(Activity activity, String adSlotId, AdListeners.FeedAdListener listener) {
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        feedAdHelper.load(activity, adSlotId, listener);
    }

    private void loadBannerAd(Activity activity, String adSlotId, float width, float height, int loop, AdListeners.BannerAdListener listener) {
        BannerAd bannerAd;
        // Same create-or-reuse rule as loadNativeAd. Loop is forwarded alongside the size, so
        // repeated loads on one slot drive the same BannerAd.
        if (bannerAdMap.containsKey(adSlotId)) {
            bannerAd = bannerAdMap.get(adSlotId);
        } else {
            bannerAd = new BannerAd(activity);
            bannerAdMap.put(adSlotId, bannerAd);
        }
        bannerAd.load(activity, adSlotId, width, height, loop, listener);
    }

    private void loadDrawAd(Activity activity, String adSlotId, int count, AdListeners.DrawAdListener listener) {
        if (drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        drawAdHelper.load(activity, adSlotId, count, listener);
    }

    private void loadRewardedVideoAd(Activity activity, String adSlotId, int orientation, String userId, AdListeners.RewardVideoAdListener listener) {
        RewardVideoAd rewardVideoAd;
        // Reuses the slot's RewardVideoAd if present. Otherwise it creates one with this activity
        // and stores it before loading, so isRewardedVideoAdLoaded can find it while the load is
        // still pending.
        if (rewardVideoAdMap.containsKey(adSlotId)) {
            rewardVideoAd = rewardVideoAdMap.get(adSlotId);
        } else {
            rewardVideoAd = new RewardVideoAd(activity);
            rewardVideoAdMap.put(adSlotId, rewardVideoAd);
        }
        rewardVideoAd.load(activity, adSlotId, orientation, userId, listener);
    }

    private void loadInterstitialAd(Activity activity, String adSlotId, AdListeners.InterstitialAdListener listener) {
        InterstitialAd interstitialAd;
        // Stores a new interstitial before calling load, so a second load on the same slot reuses
        // it rather than creating another.
        if (interstitialAdMap.containsKey(adSlotId)) {
            interstitialAd = interstitialAdMap.get(adSlotId);
        } else {
            interstitialAd = new InterstitialAd(activity);
            interstitialAdMap.put(adSlotId, interstitialAd);
        }
        interstitialAd.load(activity, adSlotId, listener);
    }

    private void loadFullScreenVideoAd(Activity activity, String adSlotId, AdListeners.FullScreenVideoAdListener listener) {
        FullScreenVideoAd fullScreenVideoAd;
        // Follows the same cache rule; the entry stays until destroy or a failed init check in
        // loadFullScreenVideoAd removes it.
        if (fullScreenVideoAdMap.containsKey(adSlotId)) {
            fullScreenVideoAd = fullScreenVideoAdMap.get(adSlotId);
        } else {
            fullScreenVideoAd = new FullScreenVideoAd(activity);
            fullScreenVideoAdMap.put(adSlotId, fullScreenVideoAd);
        }
        fullScreenVideoAd.load(activity, adSlotId, listener);
    }

    private void loadSplashAd(Activity activity, String adSlotId, ViewGroup container, AdListeners.SplashAdListener listener) {
        if (splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        splashAdHelper.load(activity, adSlotId, container, listener);
    }

    private void loadShortVideoContent(Activity activity, String adSlotId, AdListeners.ShortVideoContentListener listener) {
        if (shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        shortVideoContentHelper.load(activity, adSlotId, listener);
    }

    private boolean showInterstitialAd(Activity activity, String adSlotId) {
        // Returns whatever the cached ad's show reports, or false when the slot has no instance.
        InterstitialAd interstitialAd = interstitialAdMap.get(adSlotId);
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.show(activity);
    }

    private boolean showFullScreenVideoAd(Activity activity, String adSlotId) {
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoAdMap.get(adSlotId);
        if (fullScreenVideoAd == null) {
            return false;
        }
        return fullScreenVideoAd.show(activity);
    }

    private void showRewardedVideoAd(Activity activity, String adSlotId) {
        // An empty slot is ignored without notifying anyone, and whether show succeeded is not
        // passed back.
        RewardVideoAd rewardVideoAd = rewardVideoAdMap.get(adSlotId);
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.show(activity);
    }

    private boolean showSplashAd(Activity activity, ViewGroup container, Object adHelper) {
        // The null check covers the public field having been cleared. Splashes are never looked up
        // by slot here, because only the one shared helper exists.
        if (splashAdHelper == null) {
            return false;
        }
        return splashAdHelper.show(container, adHelper);
    }
}
