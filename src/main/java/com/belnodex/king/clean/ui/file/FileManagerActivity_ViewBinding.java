/*
 * Assigns FileManagerActivity's @BindView fields by looking up each id in a source view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * findRequiredViewAsType fails with an exception when a view is missing or has the wrong type.
 */
package com.belnodex.king.clean.ui.file;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class FileManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  public FileManagerActivity target;

  @UiThread
  public FileManagerActivity_ViewBinding(FileManagerActivity target) {
    // The decor view is the window's root, so it contains every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileManagerActivity_ViewBinding(FileManagerActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is not found.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_file_manager, "field 'headerView'", HeaderView.class);
    target.layoutSameImg = Utils.findRequiredViewAsType(source, R.id.layout_file_manager_same_img, "field 'layoutSameImg'", LinearLayout.class);
    target.layoutBigFile = Utils.findRequiredViewAsType(source, R.id.layout_file_manager_big_file, "field 'layoutBigFile'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_file_manager_video, "field 'layoutVideo'", LinearLayout.class);
    target.layoutWXClean = Utils.findRequiredViewAsType(source, R.id.layout_file_manager_wx_clean, "field 'layoutWXClean'", LinearLayout.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_file_manager_voice, "field 'layoutVoice'", LinearLayout.class);
    target.mAnimationView = Utils.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'");
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.layoutSameImg = null;
    target.layoutBigFile = null;
    target.layoutVideo = null;
    target.layoutWXClean = null;
    target.layoutVoice = null;
    target.mAnimationView = null;
    target.mLottieAnimationView = null;
  }
}
