/*
 * Binds the views of PersonalFragment's layout to its fields and routes row clicks to its
 * onViewClicked, the way ButterKnife's generated binders do. The constructor looks up each
 * required view by id under the given root and casts it to the field's declared type. For ten
 * clickable rows it also keeps the raw View in a field of this class, so the listener can be
 * detached later. Every listener forwards to the same target method, which must tell the rows
 * apart by view id. unbind reverses all of this once; a second call throws.
 */
package com.belnodex.king.clean.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public PersonalFragment target;

  /**
   * Kept only so unbind can remove this row's click listener; the other View fields below serve
   * the same purpose for their rows.
   */
  public View personalShareView;

  public View personalUpdateView;

  public View personalAboutView;

  public View personalPrivacyPolicyView;

  public View personalTermOfUseView;

  public View personalNotificationView;

  public View floatViewInDeskLayoutView;

  public View personalLockLayoutView;

  public View floatViewSettingView;

  public View personalFeedbackView;

  /**
   * Must run on the UI thread, with source being the root of the inflated layout. Each lookup
   * throws if the id is missing or the view has another type, and the quoted description names the
   * field in the error. A layout change that drops or retypes one of these ids therefore fails
   * here, not later with a null field.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'headerView'", HeaderView.class);
    // Reused for each clickable row: the view is found once, cast for the fragment field, then
    // stored in this class's matching field before the listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.personal_share, "field 'personalShare' and method 'onViewClicked'");
    target.personalShare = Utils.castView(view, R.id.personal_share, "field 'personalShare'", RelativeLayout.class);
    personalShareView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_update, "field 'personalUpdate' and method 'onViewClicked'");
    target.personalUpdate = Utils.castView(view, R.id.personal_update, "field 'personalUpdate'", RelativeLayout.class);
    personalUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_about, "field 'personalAbout' and method 'onViewClicked'");
    target.personalAbout = Utils.castView(view, R.id.personal_about, "field 'personalAbout'", RelativeLayout.class);
    personalAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_privacy_policy, "field 'personalPrivacyPolicy' and method 'onViewClicked'");
    target.personalPrivacyPolicy = Utils.castView(view, R.id.personal_privacy_policy, "field 'personalPrivacyPolicy'", RelativeLayout.class);
    personalPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTermOfUse = Utils.findRequiredViewAsType(source, R.id.iv_term_of_use, "field 'ivTermOfUse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_term_of_use, "field 'personalTermOfUse' and method 'onViewClicked'");
    target.personalTermOfUse = Utils.castView(view, R.id.personal_term_of_use, "field 'personalTermOfUse'", RelativeLayout.class);
    personalTermOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_notification, "field 'personalNotification' and method 'onViewClicked'");
    target.personalNotification = Utils.castView(view, R.id.personal_notification, "field 'personalNotification'", RelativeLayout.class);
    personalNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and the three switches get no listener here, so unbind only nulls their fields
    // and the fragment must handle any of their events itself.
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.scLock = Utils.findRequiredViewAsType(source, R.id.sc_lock, "field 'scLock'", SwitchCompat.class);
    target.scFloatView = Utils.findRequiredViewAsType(source, R.id.sc_float_view, "field 'scFloatView'", SwitchCompat.class);
    target.scFloatViewInDesk = Utils.findRequiredViewAsType(source, R.id.sc_float_window_in_desk, "field 'scFloatViewInDesk'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.personal_float_window_in_desk, "field 'floatViewInDeskLayout' and method 'onViewClicked'");
    target.floatViewInDeskLayout = Utils.castView(view, R.id.personal_float_window_in_desk, "field 'floatViewInDeskLayout'", RelativeLayout.class);
    floatViewInDeskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_lock, "field 'personalLockLayout' and method 'onViewClicked'");
    target.personalLockLayout = Utils.castView(view, R.id.personal_lock, "field 'personalLockLayout'", RelativeLayout.class);
    personalLockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other rows, this view is stored as a plain View with no cast, so any view type at
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.personal_float_view, "field 'mFloatViewSetting' and method 'onViewClicked'");
    target.mFloatViewSetting = view;
    floatViewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_feedback, "field 'personalFeedback' and method 'onViewClicked'");
    target.personalFeedback = Utils.castView(view, R.id.personal_feedback, "field 'personalFeedback'", RelativeLayout.class);
    personalFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the fragment.
    PersonalFragment target = this.target;
    // A second call finds null here and throws instead of touching views that were already
    // released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any fragment code that reads these fields sees null, so it must not use them
    // once the binding is cleared.
    target.headerView = null;
    target.personalShare = null;
    target.personalUpdate = null;
    target.personalAbout = null;
    target.personalPrivacyPolicy = null;
    target.ivTermOfUse = null;
    target.personalTermOfUse = null;
    target.personalNotification = null;
    target.tvNotification = null;
    target.scLock = null;
    target.scFloatView = null;
    target.scFloatViewInDesk = null;
    target.floatViewInDeskLayout = null;
    target.personalLockLayout = null;
    target.mFloatViewSetting = null;
    target.personalFeedback = null;

    // Each listener's anonymous class holds the fragment, so listeners are removed before the kept
    // views are dropped. Every kept field is non-null here, because the constructor either set it
    // or threw.
    personalShareView.setOnClickListener(null);
    personalShareView = null;
    personalUpdateView.setOnClickListener(null);
    personalUpdateView = null;
    personalAboutView.setOnClickListener(null);
    personalAboutView = null;
    personalPrivacyPolicyView.setOnClickListener(null);
    personalPrivacyPolicyView = null;
    personalTermOfUseView.setOnClickListener(null);
    personalTermOfUseView = null;
    personalNotificationView.setOnClickListener(null);
    personalNotificationView = null;
    floatViewInDeskLayoutView.setOnClickListener(null);
    floatViewInDeskLayoutView = null;
    personalLockLayoutView.setOnClickListener(null);
    personalLockLayoutView = null;
    floatViewSettingView.setOnClickListener(null);
    floatViewSettingView = null;
    personalFeedbackView.setOnClickListener(null);
    personalFeedbackView = null;
  }
}
