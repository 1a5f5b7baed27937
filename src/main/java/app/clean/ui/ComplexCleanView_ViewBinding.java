/*
 * Stores the child views of a ComplexCleanView in its fields, looking each one up by resource id,
 * and clears those fields again on unbind. The constructor must run after the view's layout is
 * inflated, since every lookup searches inside source. unbind works only once, because it drops
 * the target reference and a second call throws.
 */
package app.clean.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

import g.c.g_2;

public class ComplexCleanView_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
     * released.
     */
    public ComplexCleanView target;

    @UiThread
    public ComplexCleanView_ViewBinding(ComplexCleanView target, View source) {
        this.target = target;

        // Each field receives the result of g_2.c, called with source, a resource id, a string and
        // the expected view class; the fields cover the header, the memory-clean and scan
        // animations, the rising number display and the deep-clean section.
        target.headerView = g_2.c(source, R.id.header_complex, StringCipher.decrypt(""), HeaderView.class);
        target.mCleanLayout = g_2.c(source, R.id.fr_clean, StringCipher.decrypt(""), FrameLayout.class);
        target.mCleanText = g_2.c(source, R.id.lav_complex_text, StringCipher.decrypt(""),TextView.class);
        target.lavMemoryClean = g_2.c(source, R.id.lav_complex_clean, StringCipher.decrypt(""),LottieAnimationView.class);
        target.lavMemoryCleanStars = g_2.c(source, R.id.lav_complex_clean_stars, StringCipher.decrypt(""),LottieAnimationView.class);
        target.mScanLayout = g_2.c(source, R.id.fr_scan, StringCipher.decrypt(""),FrameLayout.class);
        target.lavScan = g_2.c(source, R.id.lav_complex_scan, StringCipher.decrypt(""),LottieAnimationView.class);
        target.mRiseNumView = g_2.c(source,R.id.tv_rise_num,StringCipher.decrypt(""),RiseNumberView.class);
        target.mPercentSignView = g_2.c(source, R.id.tv_percent_sign,StringCipher.decrypt(""),TextView.class);
        target.mTypeHintView = g_2.c(source,R.id.tv_type_hint,StringCipher.decrypt(""),TextView.class);
        target.mBottomImageView = g_2.c(source,R.id.img_bottom_bg,StringCipher.decrypt(""),ImageView.class);
        target.mDeepCleanLayout = g_2.c(source, R.id.fr_deep_clean,StringCipher.decrypt(""),FrameLayout.class);
        target.lavDeepClean = g_2.c(source,R.id.lav_complex_deep_clean,StringCipher.decrypt(""), LottieAnimationView.class);
        target.mDeepCleanRt = g_2.c(source,R.id.rt_deep_clean,StringCipher.decrypt(""),RiseNumberView.class);
        target.mDeepCleanTv = g_2.c(source, R.id.tv_deep_clean,StringCipher.decrypt(""),TextView.class);
        target.mDeepCleanUnittv = g_2.c(source, R.id.tv_deep_clean_unit,StringCipher.decrypt(""),TextView.class);
        target.mScanDescLayout = g_2.c(source, R.id.ll_scan_desc,StringCipher.decrypt(""),LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComplexCleanView target = this.target;
        // A second unbind ends here with IllegalStateException instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
        // Cleared before the fields so the binding stops referring to the view, while the local
        // copy is still used below.
        this.target = null;

        // Nulling every bound field releases the view references even if the ComplexCleanView
        // object itself lives on.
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
        target.mDeepCleanLayout = null;
        target.lavDeepClean = null;
        target.mDeepCleanRt = null;
        target.mDeepCleanTv = null;
        target.mDeepCleanUnittv = null;
        target.mScanDescLayout = null;
    }

    public void countTo31() {
        for (int i = 0; i < 31; i++) {
        }
    }

    public void countTo59() {
        for (int i = 0; i < 59; i++) {
        }
    }

    public void countTo45() {
        for (int i = 0; i < 45; i++) {
        }
    }
}
