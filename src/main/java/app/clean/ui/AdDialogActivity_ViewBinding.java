/*
 * Looks up the views of AdDialogActivity's layout, stores them in its public fields and wires the
 * background tap, following ButterKnife's binder pattern. The single-argument constructor binds
 * against the window's decor view, so the content view must already be set. Every lookup uses the
 * required-view helpers in Utils, which fail when an id is missing or its view has another type.
 * unbind nulls each field it set and detaches the listener, and a second call throws.
 */
package app.clean.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;


public class AdDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  public AdDialogActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  public View baseLayoutView;

  @UiThread
  public AdDialogActivity_ViewBinding(AdDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDialogActivity_ViewBinding(final AdDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBaseLinearLayout, StringCipher.decrypt(""));
    // The untyped view from the previous lookup is kept because the click listener is attached to
    // it as well.
    target.mBaseLinearLayout = Utils.castView(view, R.id.mBaseLinearLayout, StringCipher.decrypt(""), LinearLayout.class);
    baseLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to
    // onClickBaseLinearLayout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBaseLinearLayout();
      }
    });
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close, StringCipher.decrypt(""), ImageView.class);
    target.mDialogLinearLayout = Utils.findRequiredViewAsType(source, R.id.mDialogLinearLayout, StringCipher.decrypt(""), LinearLayout.class);
    target.mDialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.mDialogTitleTextView, StringCipher.decrypt(""), TextView.class);
    target.mLayoutAdContent = Utils.findRequiredViewAsType(source, R.id.layout_ad_content, StringCipher.decrypt(""), LinearLayout.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, StringCipher.decrypt(""), RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
    this.target = null;

    target.mBaseLinearLayout = null;
    target.closeImageView = null;
    target.mDialogLinearLayout = null;
    target.mDialogTitleTextView = null;
    target.mLayoutAdContent = null;
    target.mLayoutAd = null;

    // Removes the listener so the view no longer holds the activity through it.
    baseLayoutView.setOnClickListener(null);
    baseLayoutView = null;

  }

  /**
   * Each method from here to the end only runs an empty loop and touches no field.
   */
  public void idleLoopSixteen() {
    for (int i = 0; i < 16; i++) {}
  }
  public void idleLoopTwentyAlt() {
    for (int i = 0; i < 20; i++) {}
  }
  public void idleLoopSixtyOne() {
    for (int i = 0; i < 61; i++) {}
  }
  public void idleLoopEightyFive() {
    for (int i = 0; i < 85; i++) {}
  }
  public void idleLoopTwentyFourAlt() {
    for (int i = 0; i < 24; i++) {}
  }
  public void idleLoopEightyFour() {
    for (int i = 0; i < 84; i++) {}
  }
  public void idleLoopTwelve() {
    for (int i = 0; i < 12; i++) {}
  }
}
