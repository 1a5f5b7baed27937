/*
 * ButterKnife-style binder that fills PersonalSettingsActivity's view fields from a root view and
 * routes clicks on four row containers to target.onViewClicked. The constructor keeps each
 * clickable container in a view field so that unbind can later detach its listener. unbind then
 * nulls every bound field and the target. Binding and unbinding are a pair: one unbind per binder,
 * on the UI thread.
 */
package app.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;

import com.belnodex.king.clean.widget.HeaderView;

public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binder as already unbound.
   */
  public PersonalSettingsActivity target;

  /**
   * Each of the four View fields holds one clickable row container from binding until unbind, so
   * its click listener can be removed.
   */
  public View view7f0907a8;

  public View view7f0907a5;

  public View view7f0907a6;

  public View view7f0907a9;

  @UiThread
  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsActivity_ViewBinding(final PersonalSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, StringCipher.decrypt(""), HeaderView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, StringCipher.decrypt(""), ImageView.class);
    target.scLock = Utils.findRequiredViewAsType(source, R.id.sc_lock, StringCipher.decrypt(""), SwitchCompat.class);
    // The container is fetched once as a plain View, cast for the typed field and kept in
    // view7f0907a8; the same object serves all three uses.
    view = Utils.findRequiredView(source, R.id.personal_lock, StringCipher.decrypt(""));
    target.personalLock = Utils.castView(view, R.id.personal_lock, StringCipher.decrypt(""), LinearLayout.class);
    view7f0907a8 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatView = Utils.findRequiredViewAsType(source, R.id.iv_float_view, StringCipher.decrypt(""), ImageView.class);
    target.scFloatView = Utils.findRequiredViewAsType(source, R.id.sc_float_view, StringCipher.decrypt(""), SwitchCompat.class);
    // Same find, cast, store and listen sequence as the lock row, here for the float view row.
    view = Utils.findRequiredView(source, R.id.personal_float_view, StringCipher.decrypt(""));
    target.personalFloatView = Utils.castView(view, R.id.personal_float_view, StringCipher.decrypt(""), LinearLayout.class);
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatWindowInDesk = Utils.findRequiredViewAsType(source, R.id.iv_float_window_in_desk, StringCipher.decrypt(""), ImageView.class);
    target.scFloatWindowInDesk = Utils.findRequiredViewAsType(source, R.id.sc_float_window_in_desk, StringCipher.decrypt(""), SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.personal_float_window_in_desk, StringCipher.decrypt(""));
    target.personalFloatWindowInDesk = Utils.castView(view, R.id.personal_float_window_in_desk, StringCipher.decrypt(""), LinearLayout.class);
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, StringCipher.decrypt(""), ImageView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, StringCipher.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_notification, StringCipher.decrypt(""));
    target.personalNotification = Utils.castView(view, R.id.personal_notification, StringCipher.decrypt(""), LinearLayout.class);
    view7f0907a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingsActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
    // The target reference is dropped before the fields are cleared, so the binder no longer holds
    // the activity.
    this.target = null;

    target.personalHeader = null;
    target.ivLock = null;
    target.scLock = null;
    target.personalLock = null;
    target.ivFloatView = null;
    target.scFloatView = null;
    target.personalFloatView = null;
    target.ivFloatWindowInDesk = null;
    target.scFloatWindowInDesk = null;
    target.personalFloatWindowInDesk = null;
    target.ivNotification = null;
    target.tvNotification = null;
    target.personalNotification = null;

    // Listeners are removed before the stored views are released; these fields are non-null here
    // only because the constructor set all four.
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
    view7f0907a9.setOnClickListener(null);
    view7f0907a9 = null;
  }

  public void spinCycleOne() {
      for (int i = 0; i < 68; i++) {}
  }

  public void spinCycleTwo() {
      for (int i = 0; i < 41; i++) {}
  }

  public void spinCycleThree() {
      for (int i = 0; i < 93; i++) {}
  }

  public void spinCycleFour() {
      for (int i = 0; i < 19; i++) {}
  }
}
