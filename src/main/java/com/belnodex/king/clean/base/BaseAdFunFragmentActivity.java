/*
 * Abstract base for screens that show one ad when a cleaning flow ends, choosing the kind of ad
 * from a type number read once in onCreate from preferences. Subclasses supply the splash
 * container, the element ad view and onAdFinished. They call loadCleanEndAd to preload,
 * showCleanEndAd when the flow ends, and route back presses through handleBackPress. Dismissal,
 * failure or an ad that never loaded lead to finishCurrentAd, which releases the type's SDK unit
 * and calls onAdFinished, while fallback paths call dismissFallback instead. Several boolean flags
 * record the current phase and are shared by the show methods, the SDK listeners and the TaskStack
 * callbacks close and onError.
 */
package com.belnodex.king.clean.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hopenebula.obf.AdListeners;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.LogUtil;
import com.hopenebula.obf.SpUtil;
import com.hopenebula.obf.TaskStack;
import com.belnodex.king.clean.R;
import com.fentalix.inland.sdk.element.BaseMediationIAdElement;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;

import org.json.JSONArray;

public abstract class BaseAdFunFragmentActivity extends BaseFragmentActivity implements TaskStack.AdCallback {

    /**
     * Simple class name, used both as the log tag and as the key passed to TaskStack load and
     * show.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Set by readAdTypeFromConfig. With -1, showCleanEndAd goes straight to finishCurrentAd and
     * the load methods do nothing.
     */
    public int adType;

    /**
     * Set by the element listener's onLoaded and cleared when a new element load starts;
     * showElementAd requires it.
     */
    public boolean elementAdLoaded = false;

    /**
     * Set by the interstitial onReady and cleared on dismissal; checked together with the SDK's
     * own readiness before showing.
     */
    public boolean interstitialReady = false;

    /**
     * True from showCleanEndAd until finishCurrentAd; while true, a back press ends the ad flow.
     */
    public boolean cleanEndPending = false;

    /**
     * True while element unit 233003 is loading because no TaskStack ad was ready; it changes how
     * element load results, back presses, close and onError are handled.
     */
    public boolean fallbackPending = false;

    /**
     * Set by showCleanEndAd. When non-null, closing the element ad, the splash or the interstitial
     * also ends the flow.
     */
    public String pendingPlacementId;

    /**
     * 子类返回自己布局中的广告容器View
     */
    public abstract FrameLayout getSplashLayout();

    public abstract IAdElementFullScreenImg getElementAd();

    /**
     * 广告流程结束，由子类处理后续页面
     */
    public abstract void onAdFinished();

    /**
     * 关闭元素广告：
     * 有待处理的占位ID → finishCurrentAd()
     * 隐藏并销毁元素广告View
     */
    private void dismissElementAd() {
        if (isFinishing()) {
            return;
        }
        if (pendingPlacementId != null) {
            finishCurrentAd();
        }
        IAdElementFullScreenImg elementAd = getElementAd();
        if (elementAd != null) {
            elementAd.setVisibility(View.GONE);
            elementAd.destroy(this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 读取广告类型
        adType = readAdTypeFromConfig();
    }

    /**
     * 返回键处理：
     * 元素广告正在显示 → 关闭广告
     * 闪屏正在显示 → 拦截返回
     * 清理结束广告待处理 → 结束当前广告
     * 备用广告待显示 → 继续处理备用广告
     */
    public boolean handleBackPress() {
        View elementView = getElementAd();
        View splashLayout = getSplashLayout();
        // The checks run in priority order: visible element ad, visible splash, pending clean-end,
        // pending fallback. Each consumed case returns true, and false leaves the back press to
        // the caller.
        if (elementView != null && elementView.getVisibility() == View.VISIBLE) {
            dismissElementAd();
            return true;
        }
        if (splashLayout != null && splashLayout.getVisibility() == View.VISIBLE) {
            // 闪屏广告正在显示，不处理返回
            return true;
        }
        if (cleanEndPending) {
            finishCurrentAd();
            return true;
        }
        if (fallbackPending) {
            handleFallbackAd();
            return true;
        }
        return false;
    }

    /**
     * 加载清理结束广告
     */
    public void loadCleanEndAd() {
        LogUtil.d(tag, "loadCleanEndAd " + adType);
        // Only type 1 preloads an interstitial and type 10 preloads element unit 233001; the other
        // listed types and unknown values preload nothing here.
        switch (adType) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                break;

            case 1:
                loadInterstitialAd();
                break;

            case 9:
                break;

            case 10:
                loadCleanEndElementAd();
                break;
        }
    }

    /**
     * 显示清理结束广告
     * - placementId: 当前页面的广告占位ID
     */
    public void showCleanEndAd(String placementId) {
        if (isFinishing()) {
            return;
        }
        // The flag and placement id are set at once, while the type-specific work is posted to the
        // main looper and runs after this call returns.
        cleanEndPending = true;
        LogUtil.d(tag, "showCleanEndAd " + adType);
        pendingPlacementId = placementId;
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Type 3 starts the TaskStack and fallback sequence, 5 loads a new splash, 10
                // shows the preloaded element ad and 1 shows a ready interstitial. Any other
                // value, including -1, ends the flow at once.
                switch (adType) {
                    case 1:
                        showInterstitialOrFinish();
                        break;
                    case 3:
                        handleFallbackAd();
                        break;
                    case 5:
                        reloadSplashAd();
                        break;
                    case 10:
                        showElementAd();
                        break;
                    default:
                        finishCurrentAd();
                }
            }
        });
    }

    /**
     * 从配置中读取广告类型
     * 逻辑：
     * 1. 获取当前显示到哪个索引位置（key_fun_ad_index）
     * 2. 获取广告类型配置列表（key_fun_ad_config）
     * 3. 索引超出长度或读取失败返回 -1
     */
    private int readAdTypeFromConfig() {
        // Example: with the default config [3] and index 0 the type is 3; with index 1 the array
        // is too short and -1 is returned. A non-integer element makes the cast throw, and the
        // catch also yields -1.
        int index = SpUtil.getInt(this, "key_fun_ad_index", 0);
        String configJson = SpUtil.getString(this, "key_fun_ad_config", "[3]");

        try {
            JSONArray jsonArray = new JSONArray(configJson);
            // 索引未超出范围则返回对应值，否则返回 -1
            if (jsonArray.length() > index) {
                return (Integer) jsonArray.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd() {
        // Only loads the ad. A load error leaves interstitialReady false, so the later
        // showInterstitialOrFinish falls through to finishCurrentAd.
        AdManager.interstitial.load(this, "235001", new AdListeners.InterstitialListener() {
            @Override
            public void onReady() {
                LogUtil.d(tag, "loadInterstitialAd onReady ");
                interstitialReady = true;
            }

            @Override
            public void onError(int errorCode, String message) {
                LogUtil.d(tag, "loadInterstitialAd onError " + message);
            }

            @Override
            public void onAdDismiss() {
                // Dismissal is the only interstitial event that moves the flow on.
                onInterstitialDismissed();
            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdSkip() {

            }
        });
    }

    private void onInterstitialDismissed() {
        if (isFinishing()) {
            return;
        }
        interstitialReady = false;
        // Dismissal ends the flow only after showCleanEndAd has set a placement id.
        if (pendingPlacementId != null) {
            finishCurrentAd();
        }
    }

    private void showInterstitialOrFinish() {
        if (isFinishing()) {
            return;
        }
        // Both the local flag and the SDK readiness must hold. After show, ending the flow waits
        // for onAdDismiss.
        if (interstitialReady && AdManager.interstitial.isReady(this, "235001")) {
            AdManager.interstitial.show(this, "235001");
            return;
        }
        finishCurrentAd();
    }


    /**
     * 处理备用广告逻辑
     */
    private void handleFallbackAd() {
        // 填充广告已就绪则直接展示，否则加载元素广告作为备用
        if (TaskStack.getInstance().isReady()) {
            // A ready TaskStack ad is shown, and its close or onError callback continues the flow.
            TaskStack.getInstance().show(this, tag);
        } else {
            // On the first call the TaskStack load is requested again and element unit 233003
            // loads as a substitute. A second call while that is still pending, such as a back
            // press, clears the flag and calls dismissFallback(true).
            if (!fallbackPending) {
                TaskStack.getInstance().load(tag);
                //去加载填充广告
                fallbackPending = true;
                loadFallbackAd();
            } else {
                fallbackPending = false;
                dismissFallback(true);
            }
        }

    }


    /**
     * 加载元素广告（自渲染）
     */
    private void loadCleanEndElementAd() {
        loadElementAd("233001");
    }

    /**
     * 展示元素广告，未加载好则结束当前广告
     */
    private void showElementAd() {
        LinearLayout elementAdView = getElementAd();
        // The view is shown only after a successful load; otherwise the flow ends, unless the
        // activity is already finishing.
        if (elementAdView != null && elementAdLoaded) {
            elementAdView.setVisibility(View.VISIBLE);
            return;
        }
        if (isFinishing()) {
            return;
        }
        finishCurrentAd();
    }


    /************************ fun填充广告 *************************/
    //去加载填充广告
    private void loadFallbackAd() {
        loadElementAd("233003");
    }

    /**
     * 闪屏广告
     */
    private void loadSplashAd() {
        FrameLayout splashLayout = getSplashLayout();
        if (splashLayout != null) {
            // Making the container visible before loading also makes handleBackPress swallow back
            // presses until finishSplash hides it.
            splashLayout.setVisibility(View.VISIBLE);
            AdManager.splash.load(this, "237001", splashLayout, new AdListeners.SplashListener() {
                @Override
                public void onError(int errorCode, String message) {
                    // Error, timeout, skip and time-over all go to finishSplash, while onReady
                    // only logs.
                    LogUtil.d(tag, "loadSplashAd onError " + message);
                    //属于失败，直接就去关闭页面
                    finishSplash();
                }

                @Override
                public void onTimeout() {
                    // 请求超时
                    finishSplash();
                }

                @Override
                public void onReady() {
                    //准备好
                    LogUtil.d(tag, "loadSplashAd onReady ");
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdSkip() {
                    LogUtil.d(tag, "onAdSkip " + adType);
                    finishSplash();
                }

                @Override
                public void onAdTimeOver() {
                    // 观看完毕
                    LogUtil.d(tag, "onAdTimeOver " + adType);
                    finishSplash();
                }
            });
        }
    }

    /**
     * 闪屏结束
     */
    private void finishSplash() {
        if (isFinishing()) {
            return;
        }
        // The flow ends only when a clean-end placement is pending; the container is hidden and
        // the splash unit destroyed either way.
        if (pendingPlacementId != null) {
            finishCurrentAd();
        }
        FrameLayout splashLayout = getSplashLayout();
        if (splashLayout != null) {
            splashLayout.setVisibility(View.GONE);
            AdManager.splash.destroy(BaseAdFunFragmentActivity.this, "237001");
        }
    }

    /**
     * Hides the view and clears elementAdLoaded before init so an earlier load cannot be shown. In
     * fallback mode a load shows the ad at once and an error ends the flow. For the type-10
     * preload, a load only sets the flag for showElementAd and an error is only logged. A user
     * close always goes through dismissElementAd.
     */
    private void loadElementAd(String unitId) {
        IAdElementFullScreenImg elementAd = getElementAd();
        if (elementAd != null) {
            elementAd.setVisibility(View.GONE);
            elementAdLoaded = false;
            elementAd.init(BaseAdFunFragmentActivity.this, unitId);
            int topColor = R.color.common_page_background_color_begin;
            elementAd.setTopColor(topColor);
            elementAd.setListener(new BaseMediationIAdElement.ADListener() {
                @Override
                public void onLoaded() {
                    LogUtil.d(tag, "loadElementAd onLoaded ");
                    elementAdLoaded = true;
                    if (fallbackPending) {
                        //填充广告就直接展示就，其他不动
                        showElementAd();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    LogUtil.d(tag, "loadElementAd onError " + message);
                    if (fallbackPending) {
                        if (isFinishing()) {
                            return;
                        }
                        //加载失败直接关闭就，其他不动
                        finishCurrentAd();
                    }
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onClick() {
                }

                @Override
                public void onClose() {
                    //手动关闭处理
                    dismissElementAd();
                }
            });
            elementAd.start();
        }
    }

    private void reloadSplashAd() {
        loadSplashAd();
    }

    /**
     * Common exit of the ad flow: clears cleanEndPending, destroys the SDK unit that only types 1
     * and 5 hold, then hands control to the subclass through onAdFinished.
     */
    private void finishCurrentAd() {
        cleanEndPending = false;
        switch (adType) {
            case 0:
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            case 1:
                AdManager.interstitial.destroy(this, "235001");
                break;
            case 3:
            case 10:
                break;
            case 5:
                AdManager.splash.destroy(this, "237001");
                break;
        }
        onAdFinished();
    }


    /**
     * 启动填充广告
     */
    public void maybeShowManagedAd() {
        // Only type 3 preloads a TaskStack ad here, so handleFallbackAd can later find it ready.
        switch (adType) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                break;
            case 3:
                loadManagedAd();
                break;
        }
    }

    /**
     * 加载填充广告
     */
    private void loadManagedAd() {
        TaskStack.getInstance().load(tag);
    }

    /**
     * Nothing happens when the TaskStack ad appears; only close and onError move the flow on.
     */
    @Override
    public void show() {


    }

    @Override
    public void close() {
        try {
            if (isFinishing()) {
                return;
            }
            // Closing during fallback clears the flag and calls dismissFallback(false), while the
            // error paths pass true; otherwise the flow ends through finishCurrentAd. The
            // try/catch keeps exceptions from reaching the TaskStack caller.
            if (fallbackPending) {
                fallbackPending = false;
                dismissFallback(false);
            } else {
                finishCurrentAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        try {
            if (isFinishing()) {
                return;
            }
            // Same routing as close, except that dismissFallback receives true.
            if (fallbackPending) {
                fallbackPending = false;
                dismissFallback(true);
            } else {
                finishCurrentAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Calls super first, then releases the interstitial or splash unit for types 1 and 5, so
        // closing through finish frees the same units that finishCurrentAd releases.
        super.finish();
        switch (adType) {
            case 0:
                break;
            case 1:
                AdManager.interstitial.destroy(this, "235001");
                break;
            case 2:
            case 6:
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                break;
            case 5:
                AdManager.splash.destroy(this, "237001");
                break;
            default:
                break;
        }
    }
}
