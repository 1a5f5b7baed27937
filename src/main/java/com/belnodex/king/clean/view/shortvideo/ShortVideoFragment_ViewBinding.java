/*
 * Connects each view field of ShortVideoFragment to its view in the fragment's layout by id, and
 * clears them on unbind. The fragment's code depends on these fields being set before initView
 * runs, and its null checks cover the time after unbind.
 */
package com.belnodex.king.clean.view.shortvideo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  public ShortVideoFragment target;

  @UiThread
  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the error message.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.short_video_header, "field 'headerView'", HeaderView.class);
    target.llShortvideo = Utils.findRequiredViewAsType(source, R.id.ll_shortvideo, "field 'llShortvideo'", LinearLayout.class);
    target.tvShortvideoSize = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_size, "field 'tvShortvideoSize'", RiseNumberTextView.class);
    target.tvShortvideoSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_size_unit, "field 'tvShortvideoSizeUnit'", TextView.class);
    target.tvShortvideoDetail = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_detail, "field 'tvShortvideoDetail'", Button.class);
    target.tvShortvideoClear = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_clear, "field 'tvShortvideoClear'", Button.class);
    // mBG is bound as a plain View, since it is only used to receive clicks.
    target.mBG = Utils.findRequiredView(source, R.id.short_video_bg, "field 'mBG'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, which is why finishWithResult and onDestroyView check
    // the views for null.
    target.lottieAnimationView = null;
    target.headerView = null;
    target.llShortvideo = null;
    target.tvShortvideoSize = null;
    target.tvShortvideoSizeUnit = null;
    target.tvShortvideoDetail = null;
    target.tvShortvideoClear = null;
    target.mBG = null;
  }
}
