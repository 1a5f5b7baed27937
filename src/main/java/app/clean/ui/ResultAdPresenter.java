/*
 * Drives a result screen that first shows a full-screen image ad and then, when the ad closes,
 * fails twice or times out, hides it and slides up the action layout and, unless hidden, the news
 * pager. Instances come only through Builder: setNewsListView binds the views and starts the ad
 * load together with a 10 second timeout on the handler, and destroy cancels that timeout. The
 * Activity is held weakly, and both the show and close paths return early when it is gone or
 * finishing. isShowAction records that the action layout is up, which keeps a late load from
 * showing the ad.
 */
package app.clean.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.belnodex.king.clean.R;

import i.o.a.b.b;
import i.p.a.a.b.b.f_2;

import java.lang.ref.WeakReference;

import app.ads.BaseAdView;
import app.ads.TopColorAdView;

/**
* @Description: 关于结果页公共的一些业务
*/

public class ResultAdPresenter {

    public TopColorAdView mFullScreenImg;
    public FrameLayout mViewPagerLayout;
    public LinearLayout mActionLayout;
    public View mResultTop;
    public TextView mReleaseSize;
    public TextView mReleaseText;
    public ImageView mReleaseIcon;
    public FrameLayout mFullAdParentLayout;
    public View mNativeAdBottom;
    public String mNativeUnitId;
    public NativeAdHelper adNativeHelper;
    public boolean isShowAction;
    public boolean mIsNewsHidden;
    public WeakReference<Activity> mActivityWeakReference;

    public int moveHeight;
    public boolean mIsFullScreenImgAdReady;

    public int msgCode = 1001;
    public long time = 10 * 1000;//10秒
    /**
     * Bound to the looper of the thread that creates the presenter; every message it handles
     * closes the ad and shows the action layout, whatever its code.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            closeElementAd(mActivityWeakReference.get());
        }
    };
    //重试1次，每次限时10000ms
    public boolean isFirstError = true;

    public interface ViewClickCallBack {
        void onClickBack();
    }

    /**
     * Private, so Builder is the only way to create and later destroy a presenter.
     */
    private ResultAdPresenter(Activity activity, String nativeUnitId) {
        mActivityWeakReference = new WeakReference<>(activity);
        mNativeUnitId = nativeUnitId;
    }

    private void setContentView(View rootView) {
        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }
        b.c(activity);
        mResultTop = rootView.findViewById(R.id.ll_memory_booster_top);
        mReleaseIcon = (ImageView)  rootView.findViewById(R.id.iv_booster_top);
        mReleaseText = (TextView) rootView.findViewById(R.id.tv_released_text);
        mReleaseSize = (TextView) rootView.findViewById(R.id.tv_released);
        mFullScreenImg = (TopColorAdView) rootView.findViewById(R.id.ad_full_img_result);
        mFullAdParentLayout = (FrameLayout) rootView.findViewById(R.id.fl_full_img_result);
        mActionLayout = (LinearLayout) rootView.findViewById(R.id.ll_result_action_item);
        mNativeAdBottom = rootView.findViewById(R.id.native_ad_bottom);
        mViewPagerLayout = (FrameLayout) rootView.findViewById(R.id.news_view_pager);
        // The pager is hidden when any of these three checks holds; initTabNews repeats the same
        // checks to decide whether to add the news fragment, so both places must change together.
        if (ChannelHelper.isBaiDuChannel(activity)
                || PrefUtil.getBoolean(activity, StringCipher.decrypt(""), true)
                || PrefUtil.isIthEnable()) {
            mViewPagerLayout.setVisibility(View.GONE);
            mIsNewsHidden = true;
        }
        // Runs after every view is found, because the ad listeners and the timeout path use
        // mFullScreenImg, mFullAdParentLayout and mActionLayout.
        initFullScreenImg(activity, StringCipher.decrypt(""));
        initTabNews( activity);

    }

    private void initFullScreenImg(final  Activity activity, String mFullImgUnitId) {
        mFullScreenImg.init(activity, mFullImgUnitId);
        // Reset before start so showElementAd cannot display an ad that has not loaded.
        mIsFullScreenImgAdReady = false;
        mFullScreenImg.setTopColor(R.color.common_white);
        mFullScreenImg.setListener(new BaseAdView.ADListener() {
            @Override
            public void onAdShow() {

                Log.e(ResultAdPresenter.class.getSimpleName(), StringCipher.decrypt(""));
            }

            @Override
            public void onClick() {
                Log.e(ResultAdPresenter.class.getSimpleName(), StringCipher.decrypt(""));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(ResultAdPresenter.class.getSimpleName(), StringCipher.decrypt("") + errorCode + StringCipher.decrypt("") + errorMsg);
                // The pending timeout is dropped first so the retry gets a full new 10 seconds
                // rather than what was left of the old one.
                handler.removeMessages(msgCode);
                if (isFirstError) {
                    //重新开始倒计时
                    handler.sendEmptyMessageDelayed(msgCode, time);
                    //重新加载
                    mFullScreenImg.reLoad();
                    //设置为非首次错误
                    isFirstError = !isFirstError;
                    return;
                }
                // Second error: no more retries, the action layout is shown at once.
                closeElementAd(activity);
            }

            @Override
            public void onClose() {
                Log.e(ResultAdPresenter.class.getSimpleName(), StringCipher.decrypt(""));
                closeElementAd(activity);
            }

            @Override
            public void onLoaded() {
                Log.e(ResultAdPresenter.class.getSimpleName(), StringCipher.decrypt(""));
                // Set before showElementAd, which only shows the ad when this flag is true.
                mIsFullScreenImgAdReady = true;
                // If the timeout or a close already ran, the ad stays hidden; otherwise the
                // timeout is cancelled so it cannot hide the ad just shown, which then stays until
                // onClose.
                if (!isShowAction) {
                    handler.removeMessages(msgCode);
                    showElementAd(activity);
                }
            }


        });
        mFullScreenImg.start();

        // 超时后关闭全屏广告
        handler.sendEmptyMessageDelayed(msgCode, time);
    }

    private void onDestroy() {
        // The timeout is removed before the Activity check, so a pending close is cancelled even
        // when the Activity is already gone.
        handler.removeMessages(msgCode);
        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (mFullScreenImg != null) {
            mFullScreenImg.destroy(activity);
        }
    }



    public static class Builder {

        /**
         * Set to null by destroy; every Builder method dereferences it, so none may be called
         * after destroy.
         */
        public ResultAdPresenter mNewsListView;

        public Builder(Activity activity, String nativeUnitId) {
            mNewsListView = new ResultAdPresenter(activity, nativeUnitId);
        }

        public Builder setNewsListView(View rootView) {
            mNewsListView.setContentView(rootView);
            return this;
        }

        public void destroy() {
            // onDestroy runs before the reference is dropped so the timeout is cancelled and the
            // ad view destroyed.
            mNewsListView.onDestroy();
            mNewsListView = null;
        }

        public void showActionLayout( Activity activity) {
             // Takes the close path directly, without waiting for the ad or the timeout.
             mNewsListView.closeElementAd(activity);
        }

        public boolean isCanBackMain() {
            // True once the ad has been closed and the action layout shown.
            return mNewsListView.isShowAction;
        }

        public void showResult() {
            // Only the Activity is checked; mResultTop must already be bound by setNewsListView.
            if (mNewsListView.mActivityWeakReference.get() != null) {
                mNewsListView.mResultTop.setVisibility(View.VISIBLE);
            }
        }
        public void setReleaseText(CharSequence text) {
            mNewsListView.mReleaseText.setText(text);
        }

        public void setReleaseSize(CharSequence text) {
            mNewsListView.mReleaseSize.setText(text);
        }
        public void setReleaseIcon(@DrawableRes int icon) {
            // Any exception from setting the icon is printed and not rethrown.
            try {

                mNewsListView.mReleaseIcon.setImageResource(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭全屏 展示action
     *
     */
    public void closeElementAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mFullScreenImg != null) {

            // The ad container's height, read before it is hidden, becomes the distance the action
            // layout slides up in showActionAnim.
            moveHeight = mFullAdParentLayout.getHeight();
            mFullScreenImg.setVisibility(View.GONE);
            mFullAdParentLayout.setVisibility(View.GONE);
        }
        // Set before the animation so a later onLoaded sees it and leaves the ad hidden.
        isShowAction = true;
        showActionAnim();
    }

    /**
     * 展示全屏
     *
     */
    private void showElementAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Shown only after onLoaded has set the ready flag.
        if (mFullScreenImg != null && mIsFullScreenImgAdReady) {
            mFullAdParentLayout.setVisibility(View.VISIBLE);
            mFullScreenImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从下往上弹功能切换
     */
    private void showActionAnim() {
        mActionLayout.setVisibility(View.VISIBLE);
        if (!mIsNewsHidden) {
            mViewPagerLayout.setVisibility(View.VISIBLE);
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        // Y offsets are relative to each view's laid-out place, from screenHeight to screenHeight
        // - moveHeight: with 2000 and 600 the views move from 2000 to 1400 px over 500 ms.
        Animation animationUp = new TranslateAnimation(0, 0, screenHeight, screenHeight - moveHeight);
        animationUp.setDuration(500);
        // Fill-before applies the start offset ahead of the first frame; no fill-after is set.
        animationUp.setFillEnabled(true);
        animationUp.setFillBefore(true);
        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // One Animation object drives both the action layout and the pager so they move together.
        mActionLayout.setAnimation(animationUp);
        mActionLayout.startAnimation(animationUp);
        mViewPagerLayout.setAnimation(animationUp);
        mViewPagerLayout.startAnimation(animationUp);
    }

    private void initTabNews(Activity activity) {

        // Same three checks as in setContentView; the news fragment is added only when all are
        // false and the Activity is a FragmentActivity.
        boolean isIthEnable = ChannelHelper.isBaiDuChannel(activity)
                || PrefUtil.getBoolean(activity, StringCipher.decrypt(""), true)
                || PrefUtil.isIthEnable();
        if (activity instanceof FragmentActivity && !isIthEnable) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // commitAllowingStateLoss lets the replace run even after the Activity's state has
            // been saved, at the cost of the change being lost if that state is restored.
            fm.beginTransaction().replace(R.id.news_view_pager, f_2.a.b(StringCipher.decrypt(""), "", StringCipher.decrypt(""))).commitAllowingStateLoss();
        }
    }

    public void idleWait36() {
        for (int i = 0; i < 36; i++) {
        }
    }

    public void idleWait100() {
        for (int i = 0; i < 100; i++) {
        }
    }

    public void idleWait37() {
        for (int i = 0; i < 37; i++) {
        }
    }

    public void idleWait78() {
        for (int i = 0; i < 78; i++) {
        }
    }

    public void idleWait30() {
        for (int i = 0; i < 30; i++) {
        }
    }

    public void idleWait69() {
        for (int i = 0; i < 69; i++) {
        }
    }

    public void idleWait30b() {
        for (int i = 0; i < 30; i++) {
        }
    }
}
