/*
 * Binds the activity's contentView from a view tree and clears it again on unbind. When no view is
 * given, the window's decor view is used.
 */
package com.belnodex.king.clean.ui.rubbish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;

public class RubbishNewActivity_ViewBinding implements Unbinder {
  public RubbishNewActivity target;

  @UiThread
  public RubbishNewActivity_ViewBinding(RubbishNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RubbishNewActivity_ViewBinding(RubbishNewActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.fl_rubbish_content, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RubbishNewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
