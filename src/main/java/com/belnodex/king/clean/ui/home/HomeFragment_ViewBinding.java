/*
 * Looks up HomeFragment's views in the given root once, stores them in the fragment's fields and
 * wires eight buttons to its onViewClicked. unbind undoes all of it by clearing the fields and the
 * listeners. It may be called only once per binding, because a second call throws.
 */
package com.belnodex.king.clean.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

/** Binds HomeFragment's views to its fields and routes the clicks of its buttons to onViewClicked. */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind, which is how a repeated unbind is detected.
   */
  public HomeFragment target;

  /** The clicked views, kept so unbind can drop their listeners. */
  public View[] clickViews;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view has the wrong type, so a layout change shows up at bind time rather than as a later
    // null.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'headerView'", HeaderView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.layoutTheme = Utils.findRequiredViewAsType(source, R.id.layout_theme, "field 'layoutTheme'", LinearLayout.class);
    target.ivRubbishAnim = Utils.findRequiredViewAsType(source, R.id.iv_rubbish_anim, "field 'ivRubbishAnim'", ImageView.class);
    target.tvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size, "field 'tvRubbishSize'", RiseNumberTextView.class);
    target.tvRubbishSizeLabel = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size_label, "field 'tvRubbishSizeLabel'", TextView.class);
    target.layoutRubbishContent = Utils.findRequiredViewAsType(source, R.id.layout_rubbish_content, "field 'layoutRubbishContent'", RelativeLayout.class);
    target.layoutUsedMemory = Utils.findRequiredViewAsType(source, R.id.layout_used_memory, "field 'layoutUsedMemory'", LinearLayout.class);
    target.layoutUsedStorage = Utils.findRequiredViewAsType(source, R.id.layout_used_storage, "field 'layoutUsedStorage'", LinearLayout.class);
    target.rvFun = Utils.findRequiredViewAsType(source, R.id.rv_fun, "field 'rvFun'", RecyclerView.class);
    // The order matters: the first five entries are cast into fields by index below, so inserting
    // an id before them moves those fields onto the wrong views.
    int[] clickIds = {R.id.tv_to_clean, R.id.tv_base_fun_1, R.id.tv_base_fun_2, R.id.tv_base_fun_3, R.id.tv_base_fun_4, R.id.tv_home_fun_voice, R.id.tv_home_fun_pic, R.id.tv_home_fun_video};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // The debouncing listener ignores a click that follows too closely on an earlier one, so a
      // double tap can't start one action twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All eight buttons go to one method, which has to tell them apart by the clicked view's
          // id.
          target.onViewClicked(clickedView);
        }
      });
    }
    // These fields reuse the views already found for the click wiring, so no second lookup is
    // needed.
    target.tvToClean = Utils.castView(clickViews[0], R.id.tv_to_clean, "field 'tvToClean'", TextView.class);
    target.tvBaseFun1 = Utils.castView(clickViews[1], R.id.tv_base_fun_1, "field 'tvBaseFun1'", TextView.class);
    target.tvBaseFun2 = Utils.castView(clickViews[2], R.id.tv_base_fun_2, "field 'tvBaseFun2'", TextView.class);
    target.tvBaseFun3 = Utils.castView(clickViews[3], R.id.tv_base_fun_3, "field 'tvBaseFun3'", TextView.class);
    target.tvBaseFun4 = Utils.castView(clickViews[4], R.id.tv_base_fun_4, "field 'tvBaseFun4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.ivArrow = null;
    target.layoutTheme = null;
    target.tvToClean = null;
    target.ivRubbishAnim = null;
    target.tvRubbishSize = null;
    target.tvRubbishSizeLabel = null;
    target.layoutRubbishContent = null;
    target.layoutUsedMemory = null;
    target.layoutUsedStorage = null;
    target.tvBaseFun1 = null;
    target.tvBaseFun2 = null;
    target.tvBaseFun3 = null;
    target.tvBaseFun4 = null;
    target.rvFun = null;

    // Each listener captures the fragment, so removing them lets the views outlive it without
    // keeping it reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
