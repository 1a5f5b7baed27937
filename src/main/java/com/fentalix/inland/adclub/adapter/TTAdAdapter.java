/*
 * Connects one ad SDK and one short-video content SDK to the BaseAdapter interface. Each public
 * load call first checks by reflection that the needed SDK class exists, then runs that SDK's
 * init, and only then passes the request to a helper; either failure is reported through the
 * listener's onError with code Integer.MAX_VALUE. Splash, feed, element, draw and short-video
 * requests share one helper each. Banner, native, interstitial, full-screen and rewarded requests
 * keep one helper per ad id in concurrent maps, so isLoaded and show calls must use the ad id of
 * the earlier load. destroy(adId) tears down and drops those per-id helpers.
 */
package com.fentalix.inland.adclub.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hopenebula.obf.AdConfigManager;
import com.hopenebula.obf.AdListeners;
import com.hopenebula.obf.AdRequestParams;
import com.hopenebula.obf.BannerAdHelper;
import com.hopenebula.obf.ClassUtils;
import com.hopenebula.obf.DrawAdHelper;
import com.hopenebula.obf.ElementAdHelper;
import com.hopenebula.obf.FeedAdHelper;
import com.hopenebula.obf.FullScreenVideoAdHelper;
import com.hopenebula.obf.InterstitialAdHelper;
import com.hopenebula.obf.NativeAdHelper;
import com.hopenebula.obf.ResourceUtils;
import com.hopenebula.obf.RewardVideoAdHelper;
import com.hopenebula.obf.ShortVideoContentHelper;
import com.hopenebula.obf.SplashAdHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 穿山甲接入
 */
public class TTAdAdapter extends BaseAdapter {

    /**
     * One helper per format, shared by every ad id of that format. The fields are public and
     * non-final, so the private load methods recreate a helper if the field has been set to null.
     */
    public SplashAdHelper splashAdHelper = new SplashAdHelper();
    public FeedAdHelper feedAdHelper = new FeedAdHelper();
    public ElementAdHelper elementAdHelper = new ElementAdHelper();
    public DrawAdHelper drawAdHelper = new DrawAdHelper();
    public ShortVideoContentHelper shortVideoContentHelper = new ShortVideoContentHelper();

    /**
     * Per-ad-id helpers. An entry is created on the first load for an id and removed only by the
     * matching removeCache method or destroy. A null ad id makes containsKey or get throw
     * NullPointerException, because ConcurrentHashMap rejects null keys.
     */
    public ConcurrentMap<String, BannerAdHelper> bannerAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, NativeAdHelper> nativeAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, InterstitialAdHelper> interstitialAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, FullScreenVideoAdHelper> fullScreenVideoAdMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, RewardVideoAdHelper> rewardVideoAdMap = new ConcurrentHashMap<>();

    /**
     * Returns true only if both SDK classes resolve. For example, if the ad SDK is present but the
     * content SDK is absent, this returns false, even though the ad load methods would still pass
     * their own checkAd.
     */
    @Override
    public boolean checkPlatform() {
        return checkAd() && checkShortVideoContent();
    }

    /**
     * Does not read stored state. It re-runs both inits and returns true only if both succeed, so
     * a missing content-SDK partner value makes this false even when ad init works.
     */
    @Override
    public boolean isInit(Context context) {
        return initAd(context) && initShortVideoContent(context);
    }

    /**
     * The init results are ignored here. A failed init only shows up later, when each load call
     * runs initAd or initShortVideoContent again.
     */
    @Override
    public void init(Application application) {
        Context context = application.getBaseContext();
        initAd(context);
        initShortVideoContent(context);
    }

    @Override
    public void loadSplashAd(Activity activity, @NonNull AdRequestParams.SplashAdParams params, AdListeners.SplashAdListener listener) {
        // The class check comes first so that a missing SDK is reported as unsupported and init is
        // never attempted without the SDK classes.
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // The SDK init runs again on every load, with the activity as context. The "please init
        // first" error means only that this init attempt failed.
        if (!initAd(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Timeout and container go to the single shared splash helper, so a new splash load uses
        // the same helper as any earlier one.
        loadSplashAd(activity, params.getAdId(), params.getTimeout(), params.getContainer(), listener);
    }

    /**
     * Only checks that the SDK class exists; no init is attempted. Returns whatever the shared
     * splash helper's show returns.
     */
    @Override
    public boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return showSplashAd(activity, params.getContainer(), params.getExtra());
    }

    @Override
    public void loadIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params, AdListeners.InterstitialAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // On init failure the cached interstitial helper for this id is destroyed and removed, so
        // a later isIntervalAdLoaded for the id returns false rather than reporting an older ad.
        if (!initAd(activity)) {
            removeCacheInterstitial(params.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadInterstitialAd(activity, params.getAdId(), listener);
    }

    /**
     * Reads the map only: an id that was never loaded, or was destroyed, gives false.
     */
    @Override
    public boolean isIntervalAdLoaded(Activity activity, AdRequestParams.InterstitialAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return isInterstitialLoaded(activity, params.getAdId());
    }

    @Override
    public boolean showIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return showInterstitialAd(activity, params.getAdId());
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params, AdListeners.FullScreenVideoAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Same guard order as the interstitial path; a failed init also discards any cached
        // full-screen helper for this id.
        if (!initAd(activity)) {
            removeCacheFullScreenVideo(params.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadFullScreenVideoAd(activity, params.getAdId(), listener);
    }

    @Override
    public boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return isFullScreenVideoLoaded(activity, params.getAdId());
    }

    @Override
    public boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return showFullScreenVideoAd(activity, params.getAdId());
    }

    @Override
    public void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params, AdListeners.RewardVideoAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!initAd(activity)) {
            removeCacheRewardedVideo(params.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // The count and reward name from the params are passed to the per-id rewarded helper.
        loadRewardedVideoAd(activity, params.getAdId(), params.getCount(), params.getRewardName(), listener);
    }

    @Override
    public boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams params) {
        if (!checkAd()) {
            return false;
        }
        return isRewardedVideoAdLoaded(activity, params.getAdId());
    }

    /**
     * Returns nothing, so the caller gets no sign when the SDK is absent, no helper exists for the
     * id, or the helper's show fails.
     */
    @Override
    public void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params) {
        if (!checkAd()) {
            return;
        }
        showRewardedVideoAd(activity, params.getAdId());
    }

    @Override
    public void loadFeedAd(Activity activity, AdRequestParams.FeedAdParams params, AdListeners.FeedAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // A failed init clears no cache here, because feed requests use the shared helper rather
        // than a per-id map entry.
        if (!initAd(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadFeedAd(activity, params.getAdId(), params.getCount(), params.getWidth(), params.getHeight(), listener);
    }

    @Override
    public void loadElementAd(Activity activity, AdRequestParams.ElementAdParams params, AdListeners.ElementAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!initAd(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadElementAd(activity, params.getAdId(), params.getCount(), params.getWidth(), params.getHeight(), listener);
    }

    @Override
    public void loadNativeAd(Activity activity, AdRequestParams.NativeAdParams params, AdListeners.NativeAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Init failure destroys and drops the native helper for this id before the error goes to
        // the listener.
        if (!initAd(activity)) {
            removeCacheNative(params.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadNativeAd(activity, params.getAdId(), params.getWidth(), params.getHeight(), listener);
    }

    @Override
    public void loadBanner(Activity activity, AdRequestParams.BannerAdParams params, AdListeners.BannerAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Besides width and height, the interval from the params is passed through to the banner
        // helper.
        if (!initAd(activity)) {
            removeCacheBanner(params.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadBannerAd(activity, params.getAdId(), params.getWidth(), params.getHeight(), params.getInterval(), listener);
    }

    @Override
    public void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams params, AdListeners.ShortVideoContentListener listener) {
        // Short-video content uses its own class check and init. It does not depend on whether the
        // ad SDK is present.
        if (!checkShortVideoContent()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!initShortVideoContent(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadShortVideoContent(activity, params.getAdId(), listener);
    }

    @Override
    public void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams params, AdListeners.DrawAdListener listener) {
        if (!checkAd()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!initAd(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadDrawAd(activity, params.getAdId(), params.getCount(), listener);
    }

    /**
     * Clears the five per-id maps for this id. The shared helpers are untouched, an unknown id
     * does nothing, and a null id throws from the first containsKey.
     */
    @Override
    public void destroy(String adId) {
        removeCacheBanner(adId);
        removeCacheInterstitial(adId);
        removeCacheNative(adId);
        removeCacheFullScreenVideo(adId);
        removeCacheRewardedVideo(adId);
    }

    /**
     * Treats both a null result and ClassNotFoundException as absent, and prints the stack trace
     * in the second case. Every public call runs this lookup again.
     */
    private boolean checkAd() {
        boolean isExist = false;
        try {
            Class clazz = ClassUtils.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            if (clazz != null) {
                isExist = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Same lookup as checkAd, but for the content SDK entry class.
     */
    private boolean checkShortVideoContent() {
        boolean isExist = false;
        try {
            Class clazz = ClassUtils.forName("com.bytedance.sdk.dp.DPSdk");
            if (clazz != null) {
                isExist = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Returns false without touching config when the SDK class is missing.
     */
    private boolean initAd(Context context) {
        if (!checkAd()) {
            return false;
        }
        // The config read is outside the try, so an exception here reaches the caller instead of
        // becoming false.
        String appId = AdConfigManager.getInstance(context).getAppId();
        try {
            // The app name comes from the string resource looked up by the name "app_name". A
            // lookup failure, or any exception from building the config or from init, makes this
            // return false.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false) //是否使用TextureView控件播放视频
                    .appName(context.getResources().getString(ResourceUtils.getResourceId(context,"app_name")))
                    .titleBarTheme(0)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(false) //是否开启调试日志
                    .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                    .supportMultiProcess(true) //是否支持多进程
                    .build());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike initAd, this returns false without printing anything when an exception is caught.
     */
    private boolean initShortVideoContent(Context context) {
        if (!checkShortVideoContent()) {
            return false;
        }
        String dpAppId = AdConfigManager.getInstance(context).getDpAppId();
        String partner = AdConfigManager.getInstance(context).getPartner();
        String secureKey = AdConfigManager.getInstance(context).getSecureKey();
        // All three values are required. For example, if dpAppId is set but partner is empty, this
        // returns false before DPSdk.init is called.
        if (TextUtils.isEmpty(dpAppId) || TextUtils.isEmpty(partner) || TextUtils.isEmpty(secureKey)) {
            return false;
        }
        try {
            DPSdk.init(context, new DPSdkConfig.Builder()
                    .debug(true)
                    .needInitAppLog(false)
                    .partner(partner)
                    .secureKey(secureKey)
                    .appId(dpAppId)
                    .initListener(new DPSdkConfig.InitListener() {
                        // The completion callback ignores its result. A true return from this
                        // method means only that DPSdk.init returned without throwing, not that
                        // initialization completed.
                        @Override
                        public void onInitComplete(boolean isComplete) {
                        }
                    })
                    .build());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The activity is not used. The result comes from the shared helper and is false only if that
     * field has been nulled.
     */
    private boolean showSplashAd(Activity activity, ViewGroup container, Object extra) {
        if (splashAdHelper == null) {
            return false;
        }
        return splashAdHelper.show(container, extra);
    }

    /**
     * Calls destroy on the helper before dropping the entry. An id with no entry does nothing.
     */
    private void removeCacheBanner(String adId) {
        if (bannerAdMap.containsKey(adId)) {
            BannerAdHelper adHelper = bannerAdMap.get(adId);
            adHelper.destroy();
            bannerAdMap.remove(adId);
        }
    }

    /**
     * Get-or-create. For example, loading "b1" twice reuses the helper built on the first call
     * with that call's activity; after destroy("b1"), the next load builds a new one. Each load
     * still passes the current activity.
     */
    private void loadBannerAd(Activity activity, String adId, float expectedWidth, float expectedHeight, int interval, AdListeners.BannerAdListener listener) {
        BannerAdHelper adHelper;
        if (bannerAdMap.containsKey(adId)) {
            adHelper = bannerAdMap.get(adId);
        } else {
            adHelper = new BannerAdHelper(activity);
            bannerAdMap.put(adId, adHelper);
        }
        adHelper.load(activity, adId, expectedWidth, expectedHeight, interval, listener);
    }

    /**
     * Same teardown as removeCacheBanner, applied to interstitial helpers.
     */
    private void removeCacheInterstitial(String adId) {
        if (interstitialAdMap.containsKey(adId)) {
            InterstitialAdHelper adHelper = interstitialAdMap.get(adId);
            adHelper.destroy();
            interstitialAdMap.remove(adId);
        }
    }

    private void removeCacheNative(String adId) {
        if (nativeAdMap.containsKey(adId)) {
            NativeAdHelper adHelper = nativeAdMap.get(adId);
            adHelper.destroy();
            nativeAdMap.remove(adId);
        }
    }

    private void removeCacheFullScreenVideo(String adId) {
        if (fullScreenVideoAdMap.containsKey(adId)) {
            FullScreenVideoAdHelper adHelper = fullScreenVideoAdMap.get(adId);
            adHelper.destroy();
            fullScreenVideoAdMap.remove(adId);
        }
    }

    private void removeCacheRewardedVideo(String adId) {
        if (rewardVideoAdMap.containsKey(adId)) {
            RewardVideoAdHelper adHelper = rewardVideoAdMap.get(adId);
            adHelper.destroy();
            rewardVideoAdMap.remove(adId);
        }
    }

    /**
     * Recreates the shared draw helper only if the public field has been set to null.
     */
    private void loadDrawAd(Activity activity, String adId, int count, AdListeners.DrawAdListener listener) {
        if (drawAdHelper == null) {
            drawAdHelper = new DrawAdHelper();
        }
        drawAdHelper.load(activity, adId, count, listener);
    }

    private void loadElementAd(Activity activity, String adId, int count, float expectedWidth, float expectedHeight, AdListeners.ElementAdListener listener) {
        if (elementAdHelper == null) {
            elementAdHelper = new ElementAdHelper();
        }
        elementAdHelper.load(activity, adId, count, expectedWidth, expectedHeight, listener);
    }

    private void loadFeedAd(Activity activity, String adId, int count, float expectedWidth, float expectedHeight, AdListeners.FeedAdListener listener) {
        if (feedAdHelper == null) {
            feedAdHelper = new FeedAdHelper();
        }
        feedAdHelper.load(activity, adId, count, expectedWidth, expectedHeight, listener);
    }

    private void loadShortVideoContent(Activity activity, String adId, AdListeners.ShortVideoContentListener listener) {
        if (shortVideoContentHelper == null) {
            shortVideoContentHelper = new ShortVideoContentHelper();
        }
        shortVideoContentHelper.load(activity, adId, listener);
    }

    /**
     * The splash helper is recreated if null before load, so showSplashAd can only find it missing
     * if the field is nulled after loading.
     */
    private void loadSplashAd(Activity activity, String adId, int timeout, ViewGroup container, AdListeners.SplashAdListener listener) {
        if (splashAdHelper == null) {
            splashAdHelper = new SplashAdHelper();
        }
        splashAdHelper.load(activity, adId, timeout, container, listener);
    }

    /**
     * Get-or-create, as for banners. Repeated loads for one id go to the same
     * InterstitialAdHelper, and isInterstitialLoaded and showInterstitialAd look it up again by
     * that id.
     */
    private void loadInterstitialAd(Activity activity, final String adId, AdListeners.InterstitialAdListener listener) {
        InterstitialAdHelper adHelper;
        if (interstitialAdMap.containsKey(adId)) {
            adHelper = interstitialAdMap.get(adId);
        } else {
            adHelper = new InterstitialAdHelper(activity);
            interstitialAdMap.put(adId, adHelper);
        }
        adHelper.load(activity, adId, listener);
    }

    private void loadFullScreenVideoAd(Activity activity, final String adId, AdListeners.FullScreenVideoAdListener listener) {
        FullScreenVideoAdHelper adHelper;
        if (fullScreenVideoAdMap.containsKey(adId)) {
            adHelper = fullScreenVideoAdMap.get(adId);
        } else {
            adHelper = new FullScreenVideoAdHelper(activity);
            fullScreenVideoAdMap.put(adId, adHelper);
        }
        adHelper.load(activity, adId, listener);
    }

    private void loadNativeAd(Activity activity, String adId, float expectedWidth, float expectedHeight, AdListeners.NativeAdListener listener) {
        NativeAdHelper adHelper;
        if (nativeAdMap.containsKey(adId)) {
            adHelper = nativeAdMap.get(adId);
        } else {
            adHelper = new NativeAdHelper(activity);
            nativeAdMap.put(adId, adHelper);
        }
        adHelper.load(activity, adId, expectedWidth, expectedHeight, listener);
    }

    /**
     * Get-or-create keyed by ad id; count and rewardName are forwarded on every load, not only
     * when the helper is first created.
     */
    private void loadRewardedVideoAd(Activity activity, String adId, int count, String rewardName, AdListeners.RewardVideoAdListener listener) {
        RewardVideoAdHelper adHelper;
        if (rewardVideoAdMap.containsKey(adId)) {
            adHelper = rewardVideoAdMap.get(adId);
        } else {
            adHelper = new RewardVideoAdHelper(activity);
            rewardVideoAdMap.put(adId, adHelper);
        }
        adHelper.load(activity, adId, count, rewardName, listener);
    }

    /**
     * Defers to the helper's own loaded state. An id with no map entry gives false.
     */
    private boolean isInterstitialLoaded(Activity activity, String adId) {
        InterstitialAdHelper adHelper = interstitialAdMap.get(adId);
        if (adHelper == null) {
            return false;
        }
        return adHelper.isLoaded();
    }

    /**
     * Passes the current activity to show, which may differ from the activity the helper was
     * constructed with.
     */
    private boolean showInterstitialAd(Activity activity, String adId) {
        InterstitialAdHelper adHelper = interstitialAdMap.get(adId);
        if (adHelper == null) {
            return false;
        }
        return adHelper.show(activity);
    }

    private boolean isFullScreenVideoLoaded(Activity activity, String adId) {
        FullScreenVideoAdHelper adHelper = fullScreenVideoAdMap.get(adId);
        if (adHelper == null) {
            return false;
        }
        return adHelper.isLoaded();
    }

    private boolean showFullScreenVideoAd(Activity activity, String adId) {
        FullScreenVideoAdHelper adHelper = fullScreenVideoAdMap.get(adId);
        if (adHelper == null) {
            return false;
        }
        return adHelper.show(activity);
    }

    private boolean isRewardedVideoAdLoaded(Activity activity, String adId) {
        RewardVideoAdHelper adHelper = rewardVideoAdMap.get(adId);
        if (adHelper == null) {
            return false;
        }
        return adHelper.isLoaded();
    }

    /**
     * The helper's show result is discarded, matching the void public method.
     */
    private void showRewardedVideoAd(Activity activity, String adId) {
        RewardVideoAdHelper adHelper = rewardVideoAdMap.get(adId);
        if (adHelper == null) {
            return;
        }
        adHelper.show(activity);
    }
}
