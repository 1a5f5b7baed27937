/*
 * Butter Knife view binding that fills the four view fields of a NewsResultBaseActivity from a
 * root view and clears them again on unbind.
 */
package com.belnodex.king.clean.mvp2.base.newsresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class NewsResultBaseActivity_ViewBinding implements Unbinder {
  public NewsResultBaseActivity target;

  @UiThread
  public NewsResultBaseActivity_ViewBinding(NewsResultBaseActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsResultBaseActivity_ViewBinding(NewsResultBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found, so a layout without any of these four
    // ids breaks binding.
    target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsResultBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    this.target = null;

    target.flResult = null;
    target.flContent = null;
    target.headerView = null;
    target.rlContainer = null;
  }
}
