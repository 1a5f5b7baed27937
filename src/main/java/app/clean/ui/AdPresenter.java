/*
 * Loads a native ad into the view's ad layout and turns the helper's callbacks into
 * AdResultView.setAdVisibility calls. initData creates the NativeAdHelper and has to run before
 * initAd, which uses it without a null check.
 */
package app.clean.ui;

import android.content.Context;
import android.view.View;

import i.w.a.b;
import i.w.a.f.c;

public class AdPresenter extends BasePresenter<AdResultView> {

    public NativeAdHelper mAdNativeHelper;

    public AdPresenter(b<c> mvpView) {
        super(mvpView);
    }

    /**
     * 广告
     */
    public void initAd(Context context) {
        // The ad width is the screen width in dp less 32, e.g. 360 becomes 328.
        float width = DensityUtil.px2dip(context, ScreenUtil.getScreenWidth(context)) - 32;
        mAdNativeHelper.loadResultNative(view.getActivity(), view.getAdLayout(), StringCipher.decrypt(""), width, new NativeAdHelper.HasAdListener() {
            @Override
            public void onClose() {
                // Callbacks can arrive after the view is detached, hence the null checks.
                if (view != null) {
                    view.getAdLayout().setVisibility(View.GONE);
                    // A closed ad hides its layout and is then reported as no ad.
                    view.setAdVisibility(false);
                }
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onResult(boolean isHasAd) {
                if (view != null) {
                    view.setAdVisibility(isHasAd);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (mAdNativeHelper == null) {
            mAdNativeHelper = new NativeAdHelper();
        }
    }

    public void idleLoopSeventyFour() {
        for (int i = 0; i < 74; i++) {}
    }
    public void idleLoopTwenty() {
        for (int i = 0; i < 20; i++) {}
    }
    public void idleLoopTwentyFour() {
        for (int i = 0; i < 24; i++) {}
    }
}
