/*
 * Binds eleven views of a ViruskillFragment's layout: those for the scan stage, those for the kill
 * stage, and the progress bar with its text. It clears them again on unbind. Lookups run against
 * the given root view, so the fragment's layout must be inflated first.
 */
package com.belnodex.king.clean.ui.virus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ViruskillFragment_ViewBinding implements Unbinder {
  public ViruskillFragment target;

  @UiThread
  public ViruskillFragment_ViewBinding(ViruskillFragment target, View source) {
    this.target = target;

    target.mScanLayout = Utils.findRequiredViewAsType(source, R.id.fl_virus_scan, "field 'mScanLayout'", FrameLayout.class);
    target.mKillLayout = Utils.findRequiredViewAsType(source, R.id.ll_virus_kill, "field 'mKillLayout'", LinearLayout.class);
    target.mScanlav = Utils.findRequiredViewAsType(source, R.id.lav_scan, "field 'mScanlav'", LottieAnimationView.class);
    target.mScanBottomlav1 = Utils.findRequiredViewAsType(source, R.id.lav_bottom_1, "field 'mScanBottomlav1'", LottieAnimationView.class);
    target.mScanBottomlav2 = Utils.findRequiredViewAsType(source, R.id.lav_bottom_2, "field 'mScanBottomlav2'", LottieAnimationView.class);
    target.mScanBottomlav3 = Utils.findRequiredViewAsType(source, R.id.lav_bottom_3, "field 'mScanBottomlav3'", LottieAnimationView.class);
    target.mScanRiseNumber = Utils.findRequiredViewAsType(source, R.id.rntv_scan, "field 'mScanRiseNumber'", RiseNumberTextView.class);
    target.mKilllav = Utils.findRequiredViewAsType(source, R.id.lav_virus_kill, "field 'mKilllav'", LottieAnimationView.class);
    target.mKillRiseNumber = Utils.findRequiredViewAsType(source, R.id.rntv_kill, "field 'mKillRiseNumber'", RiseNumberTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'mProgressBarDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViruskillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanLayout = null;
    target.mKillLayout = null;
    target.mScanlav = null;
    target.mScanBottomlav1 = null;
    target.mScanBottomlav2 = null;
    target.mScanBottomlav3 = null;
    target.mScanRiseNumber = null;
    target.mKilllav = null;
    target.mKillRiseNumber = null;
    target.mProgressBar = null;
    target.mProgressBarDesc = null;
  }
}
