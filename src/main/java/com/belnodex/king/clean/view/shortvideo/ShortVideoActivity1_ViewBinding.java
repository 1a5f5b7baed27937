/*
 * Binds contentView of ShortVideoActivity1 to its layout view by id, and clears it again on
 * unbind.
 */
package com.belnodex.king.clean.view.shortvideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;

public class ShortVideoActivity1_ViewBinding implements Unbinder {
  public ShortVideoActivity1 target;

  @UiThread
  public ShortVideoActivity1_ViewBinding(ShortVideoActivity1 target) {
    // Uses the window's decor view as the root, so the id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoActivity1_ViewBinding(ShortVideoActivity1 target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.fl_short_video_content, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoActivity1 target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
