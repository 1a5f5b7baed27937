/*
 * Binds a ViruskillActivity's content container, full-screen ad element and splash ad frame to
 * their views, and clears them again on unbind, at most once.
 */
package com.belnodex.king.clean.ui.virus;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;

public class ViruskillActivity_ViewBinding implements Unbinder {
  public ViruskillActivity target;

  @UiThread
  public ViruskillActivity_ViewBinding(ViruskillActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViruskillActivity_ViewBinding(ViruskillActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.fl_virus_content, "field 'contentView'");
    target.mAdElementFullScreenImg = Utils.findRequiredViewAsType(source, R.id.ad_virus_full_img, "field 'mAdElementFullScreenImg'", IAdElementFullScreenImg.class);
    target.mSplashLayoutAd = Utils.findRequiredViewAsType(source, R.id.layout_virus_splash_ad, "field 'mSplashLayoutAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViruskillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mAdElementFullScreenImg = null;
    target.mSplashLayoutAd = null;
  }
}
