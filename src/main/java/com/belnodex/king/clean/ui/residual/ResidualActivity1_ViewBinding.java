/*
 * Binds ResidualActivity1.contentView to fl_residual_content and clears it on unbind. The
 * one-argument constructor looks the view up under the activity's decor view, and a missing view
 * fails with the quoted field name.
 */
package com.belnodex.king.clean.ui.residual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;

public class ResidualActivity1_ViewBinding implements Unbinder {
  public ResidualActivity1 target;

  @UiThread
  public ResidualActivity1_ViewBinding(ResidualActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidualActivity1_ViewBinding(ResidualActivity1 target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.fl_residual_content, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidualActivity1 target = this.target;
    // Because target is nulled, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
