/*
 * Binds the fragment's twelve view fields from the given view tree. Each field is looked up by its
 * id and cast to its expected type. On unbind all of them are set back to null. Every id here must
 * exist in the fragment's layout, since each lookup is a required one. The adapter field is not
 * bound here; the fragment creates it in initView.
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
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class RubbishNewFragment_ViewBinding implements Unbinder {
  public RubbishNewFragment target;

  /**
   * There is only a constructor with an explicit source view; the caller passes the fragment's
   * inflated root.
   */
  @UiThread
  public RubbishNewFragment_ViewBinding(RubbishNewFragment target, View source) {
    this.target = target;

    target.lavRubbishClean = Utils.findRequiredViewAsType(source, R.id.lav_rubbish_clean, "field 'lavRubbishClean'", LottieAnimationView.class);
    // Bound as a plain View, so the fragment only uses View methods such as setBackground on it.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RubbishNewFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches views has to check for null, as streamPaths does
    // with tvRubbishLabel.
    target.lavRubbishClean = null;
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
  }
}
