/*
 * Connects a CleanRubbishFragment to the views of its inflated layout. The constructor looks up
 * fifteen views by resource id under the given root and stores each one in a field of the
 * fragment. unbind later clears those same fields. The layout must already exist when the
 * constructor runs, because every lookup is required, and unbind may run only once per binding.
 */
package com.belnodex.king.clean.ui.rubbish;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.view.FirstDrawListenView;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class CleanRubbishFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  public CleanRubbishFragment target;

  @UiThread
  public CleanRubbishFragment_ViewBinding(CleanRubbishFragment target, View source) {
    this.target = target;

    target.lavRubbishClean = Utils.findRequiredViewAsType(source, R.id.lav_rubbish_clean, "field 'lavRubbishClean'", LottieAnimationView.class);
    target.lavRubbishCleanStars = Utils.findRequiredViewAsType(source, R.id.lav_rubbish_clean_stars, "field 'lavRubbishCleanStars'", LottieAnimationView.class);
    target.mCleanOverText = Utils.findRequiredViewAsType(source, R.id.clean_over_text, "field 'mCleanOverText'", TextView.class);
    // This lookup is untyped, so the field receives a plain View with no cast.
    target.vRubbishTheme = Utils.findRequiredView(source, R.id.v_rubbish_theme, "field 'vRubbishTheme'");
    target.tvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size, "field 'tvRubbishSize'", RiseNumberTextView.class);
    target.tvRubbishSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size_unit, "field 'tvRubbishSizeUnit'", TextView.class);
    target.tvRubbishLabel = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_label, "field 'tvRubbishLabel'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.headerRubbish = Utils.findRequiredViewAsType(source, R.id.header_rubbish, "field 'headerRubbish'", HeaderView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rvRubbish = Utils.findRequiredViewAsType(source, R.id.rv_rubbish, "field 'rvRubbish'", RecyclerView.class);
    target.btnRubbishClean = Utils.findRequiredViewAsType(source, R.id.btn_rubbish_clean, "field 'btnRubbishClean'", Button.class);
    target.layoutRubbish = Utils.findRequiredViewAsType(source, R.id.layout_rubbish, "field 'layoutRubbish'", RelativeLayout.class);
    target.rubbishLayout = Utils.findRequiredViewAsType(source, R.id.rubbish_layout, "field 'rubbishLayout'", RelativeLayout.class);
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.first_draw_view, "field 'mFirstView'", FirstDrawListenView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanRubbishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lavRubbishClean = null;
    target.lavRubbishCleanStars = null;
    target.mCleanOverText = null;
    target.vRubbishTheme = null;
    target.tvRubbishSize = null;
    target.tvRubbishSizeUnit = null;
    target.tvRubbishLabel = null;
    target.tvTotalSize = null;
    target.headerRubbish = null;
    target.appBar = null;
    target.rvRubbish = null;
    target.btnRubbishClean = null;
    target.layoutRubbish = null;
    target.rubbishLayout = null;
    target.mFirstView = null;
  }
}
