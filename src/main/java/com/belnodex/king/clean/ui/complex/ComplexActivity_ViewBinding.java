/*
 * Butter Knife binding for ComplexActivity: the constructors look up the content container,
 * full-screen ad element and splash layout by id and assign them to the activity's public fields,
 * and unbind nulls those fields again.
 */
package com.belnodex.king.clean.ui.complex;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;

/**
 * Provides unidirectional Butter Knife to ComplexActivity bindings.
 */
public class ComplexActivity_ViewBinding implements Unbinder {
  public ComplexActivity target;

  @UiThread
  public ComplexActivity_ViewBinding(ComplexActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplexActivity_ViewBinding(ComplexActivity target, View source) {
    this.target = target;

    // A missing view makes findRequiredView throw, naming the field in the message.
    target.contentView = Utils.findRequiredView(source, R.id.fl_complex_content, "field 'contentView'");
    target.mAdElementFullScreenImg = Utils.findRequiredViewAsType(source, R.id.ad_full_img, "field 'mAdElementFullScreenImg'", IAdElementFullScreenImg.class);
    target.mSplashLayoutAd = Utils.findRequiredViewAsType(source, R.id.layout_splash_ad, "field 'mSplashLayoutAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplexActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mAdElementFullScreenImg = null;
    target.mSplashLayoutAd = null;
  }
}
