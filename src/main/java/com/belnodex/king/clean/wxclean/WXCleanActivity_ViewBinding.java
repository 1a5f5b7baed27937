/*
 * Binds eight views of WXCleanActivity's layout into its fields and clears them again on unbind,
 * without attaching any listener; the activity wires its own click handling in initView.
 */
package com.belnodex.king.clean.wxclean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class WXCleanActivity_ViewBinding implements Unbinder {
  public WXCleanActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public WXCleanActivity_ViewBinding(WXCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXCleanActivity_ViewBinding(WXCleanActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // or, for the typed lookups, when the view has another class.
    target.mCleanListView = Utils.findRequiredViewAsType(source, R.id.clean_list, "field 'mCleanListView'", RecyclerView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", CheckBox.class);
    target.mSelectAllLayout = Utils.findRequiredView(source, R.id.select_all_layout, "field 'mSelectAllLayout'");
    target.mCleanBottom = Utils.findRequiredView(source, R.id.button_bottom, "field 'mCleanBottom'");
    target.mCleanButton = Utils.findRequiredViewAsType(source, R.id.clean_button, "field 'mCleanButton'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", HeaderView.class);
    target.mListLayout = Utils.findRequiredView(source, R.id.list_layout, "field 'mListLayout'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.no_clean_data_view, "field 'mNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WXCleanActivity target = this.target;
    // unbind must be called once; a second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCleanListView = null;
    target.mSelectAll = null;
    target.mSelectAllLayout = null;
    target.mCleanBottom = null;
    target.mCleanButton = null;
    target.mHeaderView = null;
    target.mListLayout = null;
    target.mNoDataView = null;
  }
}
