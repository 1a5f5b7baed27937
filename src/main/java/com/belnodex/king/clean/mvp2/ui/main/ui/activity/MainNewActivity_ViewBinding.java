/*
 * Connects the three layout views the activity needs to its public fields. The one-argument
 * constructor searches the window's decor view; the other searches a given view. Each lookup fails
 * with an exception if the id is missing or the view is the wrong type. unbind sets the fields
 * back to null.
 */
package com.belnodex.king.clean.mvp2.ui.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.widget.BottomNavigationView;
import com.belnodex.king.clean.widget.SuperViewPager;

public class MainNewActivity_ViewBinding implements Unbinder {
  public MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", SuperViewPager.class);
    target.vMainLine = Utils.findRequiredView(source, R.id.v_main_line, "field 'vMainLine'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.vMainLine = null;
    target.bottomNavigationView = null;
  }
}
