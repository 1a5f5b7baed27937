/*
 * Binds ResidualFragment's views by ID from the fragment's root view and routes clicks on
 * residual_bg, clean_totals_check and fast_clean to its single onViewClicked handler. Each
 * required lookup throws with the quoted field description if the ID is absent, and typed lookups
 * also check the view's class. References to the three clickable views are kept so unbind can
 * detach their listeners. unbind must run only once; after it, all bound fields in the fragment
 * are null.
 */
package com.belnodex.king.clean.ui.residual;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ResidualFragment_ViewBinding implements Unbinder {
  public ResidualFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same object is also stored in
   * target.mCleanBG.
   */
  public View cleanBgView;

  public View totalCheckView;

  public View fastCleanView;

  @UiThread
  public ResidualFragment_ViewBinding(final ResidualFragment target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.residual_header, "field 'mHeaderView'", HeaderView.class);
    target.cleanTotalProgress = Utils.findRequiredViewAsType(source, R.id.clean_total_progress, "field 'cleanTotalProgress'", PWheel.class);
    View view;
    // One View handle is reused for each field that also gets a click handler.
    view = Utils.findRequiredView(source, R.id.residual_bg, "field 'mCleanBG' and method 'onViewClicked'");
    target.mCleanBG = view;
    cleanBgView = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTotalSizeView = Utils.findRequiredViewAsType(source, R.id.clean_totals_size, "field 'mTotalSizeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_totals_check, "field 'mTotalCheckView' and method 'onViewClicked'");
    // castView reuses the found view and checks that it is a CheckBox, since the plain View was
    // needed for the listener.
    target.mTotalCheckView = Utils.castView(view, R.id.clean_totals_check, "field 'mTotalCheckView'", CheckBox.class);
    totalCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_clean, "field 'mFastClean' and method 'onViewClicked'");
    target.mFastClean = view;
    fastCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mAnimationView = Utils.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'");
    target.mWaitCleanText = Utils.findRequiredViewAsType(source, R.id.wait_clean_text, "field 'mWaitCleanText'", TextView.class);
    target.mWaitCleanSize = Utils.findRequiredViewAsType(source, R.id.wait_clean_size, "field 'mWaitCleanSize'", RiseNumberTextView.class);
    target.mWaitCleanUnit = Utils.findRequiredViewAsType(source, R.id.wait_clean_unit, "field 'mWaitCleanUnit'", TextView.class);
    target.mAnimImage = Utils.findRequiredViewAsType(source, R.id.clean_anim_image, "field 'mAnimImage'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.residual_app_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidualFragment target = this.target;
    // Because target is nulled first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment cannot touch views from a discarded layout. Code that
    // reads them afterwards gets null.
    target.mHeaderView = null;
    target.cleanTotalProgress = null;
    target.mCleanBG = null;
    target.mTotalSizeView = null;
    target.mTotalCheckView = null;
    target.mFastClean = null;
    target.mLottieAnimationView = null;
    target.mAnimationView = null;
    target.mWaitCleanText = null;
    target.mWaitCleanSize = null;
    target.mWaitCleanUnit = null;
    target.mAnimImage = null;
    target.mListView = null;

    // Listeners are removed because each one holds a reference to the fragment through target.
    cleanBgView.setOnClickListener(null);
    cleanBgView = null;
    totalCheckView.setOnClickListener(null);
    totalCheckView = null;
    fastCleanView.setOnClickListener(null);
    fastCleanView = null;
  }
}
