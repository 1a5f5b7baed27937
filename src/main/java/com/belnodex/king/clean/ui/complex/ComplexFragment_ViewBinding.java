/*
 * Assigns each bound view field of ComplexFragment from a root view and clears those fields again
 * in unbind. The constructor must run before the fragment touches any of these fields, and unbind
 * may run only once per binding.
 */
package com.belnodex.king.clean.ui.complex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ComplexFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the binding as already cleared.
     */
    public ComplexFragment target;

    @UiThread
    public ComplexFragment_ViewBinding(ComplexFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field when the id is absent from the layout
        // or has a different view type, so the fragment can rely on every field being non-null
        // once this constructor returns.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_complex, "field 'headerView'", HeaderView.class);
        target.mCleanLayout = Utils.findRequiredViewAsType(source, R.id.fr_clean, "field 'mCleanLayout'", FrameLayout.class);
        target.mCleanText = Utils.findRequiredViewAsType(source, R.id.lav_complex_text, "field 'mCleanText'", TextView.class);
        target.lavMemoryClean = Utils.findRequiredViewAsType(source, R.id.lav_complex_clean, "field 'lavMemoryClean'", LottieAnimationView.class);
        target.lavMemoryCleanStars = Utils.findRequiredViewAsType(source, R.id.lav_complex_clean_stars, "field 'lavMemoryCleanStars'", LottieAnimationView.class);
        target.mScanLayout = Utils.findRequiredViewAsType(source, R.id.fr_scan, "field 'mScanLayout'", FrameLayout.class);
        target.lavScan = Utils.findRequiredViewAsType(source, R.id.lav_complex_scan, "field 'lavScan'", LottieAnimationView.class);
        target.mRiseNumView = Utils.findRequiredViewAsType(source, R.id.tv_rise_num, "field 'mRiseNumView'", RiseNumberTextView.class);
        target.mPercentSignView = Utils.findRequiredViewAsType(source, R.id.tv_percent_sign, "field 'mPercentSignView'", TextView.class);
        target.mTypeHintView = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'mTypeHintView'", TextView.class);
        target.mBottomImageView = Utils.findRequiredViewAsType(source, R.id.img_bottom_bg, "field 'mBottomImageView'", ImageView.class);
        target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lav_complex_loading, "field 'lavLoading'", LottieAnimationView.class);
        // mLoadingLayout is declared as a plain View, so it is found without a type check.
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.fr_complex_loading, "field 'mLoadingLayout'");
        target.mDeepCleanLayout = Utils.findRequiredViewAsType(source, R.id.fr_deep_clean, "field 'mDeepCleanLayout'", FrameLayout.class);
        target.lavDeepClean = Utils.findRequiredViewAsType(source, R.id.lav_complex_deep_clean, "field 'lavDeepClean'", LottieAnimationView.class);
        target.mDeepCleanRt = Utils.findRequiredViewAsType(source, R.id.rt_deep_clean, "field 'mDeepCleanRt'", RiseNumberTextView.class);
        target.mDeepCleanTv = Utils.findRequiredViewAsType(source, R.id.tv_deep_clean, "field 'mDeepCleanTv'", TextView.class);
        target.mDeepCleanUnittv = Utils.findRequiredViewAsType(source, R.id.tv_deep_clean_unit, "field 'mDeepCleanUnittv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplexFragment target = this.target;
        // Clearing target before nulling the fields lets a repeated unbind detect the cleared
        // state and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, callbacks in the fragment that reach these fields see null; the null checks
        // on lavMemoryClean, mDeepCleanRt and mRiseNumView rely on it.
        target.headerView = null;
        target.mCleanLayout = null;
        target.mCleanText = null;
        target.lavMemoryClean = null;
        target.lavMemoryCleanStars = null;
        target.mScanLayout = null;
        target.lavScan = null;
        target.mRiseNumView = null;
        target.mPercentSignView = null;
        target.mTypeHintView = null;
        target.mBottomImageView = null;
        target.lavLoading = null;
        target.mLoadingLayout = null;
        target.mDeepCleanLayout = null;
        target.lavDeepClean = null;
        target.mDeepCleanRt = null;
        target.mDeepCleanTv = null;
        target.mDeepCleanUnittv = null;
    }
}
