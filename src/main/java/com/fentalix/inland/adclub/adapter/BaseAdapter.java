/*
 * Defines the contract one third-party ad platform must fulfil: platform detection,
 * initialization, and loading, readiness checks and display for each ad type, all keyed by an ad
 * slot id carried in AdRequestParams objects. Load methods report results only through their
 * AdListeners callback. The readiness and most show methods answer synchronously with a boolean,
 * while showRewardedVideoAd returns nothing. destroy takes just a slot id, so an implementation
 * must keep per-slot state if it is to release anything.
 */
package com.fentalix.inland.adclub.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hopenebula.obf.AdListeners;
import com.hopenebula.obf.AdRequestParams;

/**
 * Callers see only these methods, so an implementation is expected to guard each one itself when
 * its platform is absent. BaiduAdAdapter does this by calling checkPlatform first in every ad
 * method. The interval-ad methods take InterstitialAdParams, so interval and interstitial refer to
 * the same ad type.
 */
public abstract class BaseAdapter {
    /**
     * 验证三方平台
     */
    public abstract boolean checkPlatform();

    /**
     * 资源销毁
     */
    public abstract void destroy(String adSlotId);

    /**
     * 初始化三方平台
     */
    public abstract void init(Application application);

    /**
     * 全屏视频广告是否已加载
     */
    public abstract boolean isFullScreenVideoAdLoaded(Activity activity, AdRequestParams.FullScreenVideoAdParams params);

    /**
     * 是否已经初始化
     */
    public abstract boolean isInit(Context activity);

    /**
     * 插屏广告是否已加载
     */
    public abstract boolean isIntervalAdLoaded(Activity activity, AdRequestParams.InterstitialAdParams params);

    /**
     * 激励视频广告是否已加载
     */
    public abstract boolean isRewardedVideoAdLoaded(Activity activity, AdRequestParams.RewardVideoAdParams params);

    /**
     * 请求Banner广告条
     */
    public abstract void loadBanner(Activity activity, AdRequestParams.BannerAdParams params, AdListeners.BannerAdListener listener);

    /**
     * 请求Draw广告
     */
    public abstract void loadDrawAd(Activity activity, AdRequestParams.DrawAdParams params, AdListeners.DrawAdListener listener);

    /**
     * 请求元素广告
     */
    public abstract void loadElementAd(Activity activity, AdRequestParams.ElementAdParams params, AdListeners.ElementAdListener listener);

    /**
     * 请求信息流广告
     */
    public abstract void loadFeedAd(Activity activity, AdRequestParams.FeedAdParams params, AdListeners.FeedAdListener listener);

    /**
     * 请求全屏视频广告
     */
    public abstract void loadFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params, AdListeners.FullScreenVideoAdListener listener);

    /**
     * 请求插屏广告
     */
    public abstract void loadIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params, AdListeners.InterstitialAdListener listener);

    /**
     * 请求原生广告
     */
    public abstract void loadNativeAd(Activity activity, AdRequestParams.NativeAdParams params, AdListeners.NativeAdListener listener);

    /**
     * 请求激励视频广告
     */
    public abstract void loadRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params, AdListeners.RewardVideoAdListener listener);

    /**
     * 请求短视频内容
     */
    public abstract void loadShortVideoContent(Activity activity, AdRequestParams.ShortVideoContentParams params, AdListeners.ShortVideoContentListener listener);

    /**
     * 请求开屏广告
     */
    public abstract void loadSplashAd(Activity activity, AdRequestParams.SplashAdParams params, AdListeners.SplashAdListener listener);

    /**
     * 显示全屏视频广告
     */
    public abstract boolean showFullScreenVideoAd(Activity activity, AdRequestParams.FullScreenVideoAdParams params);

    /**
     * 展示插屏广告
     */
    public abstract boolean showIntervalAd(Activity activity, AdRequestParams.InterstitialAdParams params);

    /**
     * 显示激励视频广告
     */
    public abstract void showRewardedVideoAd(Activity activity, AdRequestParams.RewardVideoAdParams params);

    /**
     * 展示开屏广告
     */
    public abstract boolean showSplashAd(Activity activity, AdRequestParams.SplashAdParams params);
}
