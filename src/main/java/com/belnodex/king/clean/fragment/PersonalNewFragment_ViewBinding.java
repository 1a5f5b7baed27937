/*
 * Wires PersonalNewFragment's layout to its fields: the header, three icons, three clickable rows
 * and the banner container. Each row's View is kept in a field here and given a listener that
 * forwards to the fragment's onViewClicked, which dispatches on the view id. unbind clears the
 * fragment's fields, including mBannerLayout, which the ad callbacks check for null. It then
 * detaches and drops the three listeners; calling it twice throws.
 */
package com.belnodex.king.clean.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class PersonalNewFragment_ViewBinding implements Unbinder {
  public PersonalNewFragment target;

  public View personalSetView;

  public View personalFeedbackView;

  public View personalAboutView;

  /**
   * Lookups throw if an id is absent from the layout or its view has another type, so the layout
   * must contain every id used below.
   */
  @UiThread
  public PersonalNewFragment_ViewBinding(final PersonalNewFragment target, View source) {
    this.target = target;

    target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'personalHeader'", HeaderView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    View view;
    // Found once as a plain View, so it can be cast for the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.personal_set, "field 'personalSet' and method 'onViewClicked'");
    target.personalSet = Utils.castView(view, R.id.personal_set, "field 'personalSet'", LinearLayout.class);
    personalSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_feedback, "field 'personalFeedback' and method 'onViewClicked'");
    target.personalFeedback = Utils.castView(view, R.id.personal_feedback, "field 'personalFeedback'", LinearLayout.class);
    personalFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_about, "field 'personalAbout' and method 'onViewClicked'");
    target.personalAbout = Utils.castView(view, R.id.personal_about, "field 'personalAbout'", LinearLayout.class);
    personalAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener; the fragment's banner callback writes into this
    // container.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared first, so any later unbind hits the exception above.
    this.target = null;

    target.personalHeader = null;
    target.ivSet = null;
    target.personalSet = null;
    target.ivFeedback = null;
    target.personalFeedback = null;
    target.ivAbout = null;
    target.personalAbout = null;
    target.mBannerLayout = null;

    // Each kept view still holds a listener that references the fragment, so the listener is
    // detached before the field is dropped.
    personalSetView.setOnClickListener(null);
    personalSetView = null;
    personalFeedbackView.setOnClickListener(null);
    personalFeedbackView = null;
    personalAboutView.setOnClickListener(null);
    personalAboutView = null;
  }
}
