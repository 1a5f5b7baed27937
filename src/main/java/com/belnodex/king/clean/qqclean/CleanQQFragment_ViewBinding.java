/*
 * Binds the views of a CleanQQFragment layout to the fragment's fields and sends click and
 * checked-change events back to it, then undoes all of this on unbind. The constructor looks each
 * view up once in the source view and writes it into the fragment. It also keeps its own copy of
 * every view that got a listener, so unbind can detach those listeners after the fragment's fields
 * are nulled. All click listeners lead into onViewClicked and all five check boxes into
 * onCategoryCheckedChanged, so the fragment tells views apart by the view it receives. The
 * constructor runs once, and unbind may be called only once after it.
 */
package com.belnodex.king.clean.qqclean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class CleanQQFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  public CleanQQFragment target;

  /**
   * Each of these fields keeps a view that has a listener attached, so unbind can remove it. Three
   * of them, the qq clean head, image and video rows, are held only here and are never written
   * into the fragment.
   */
  public View cleanBgView;

  public View totalCheckView;

  public View rubbishCheckView;

  public View headCheckView;

  public View imageCheckView;

  public View videoCheckView;

  public View fastCleanView;

  public View animationView;

  public View qqCleanHeadView;

  public View qqCleanImageView;

  public View qqCleanVideoView;

  @UiThread
  public CleanQQFragment_ViewBinding(final CleanQQFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null rather than failing when the id is absent, so the
    // fragment must null-check these progress wheels before using them.
    target.cleanTotalProgress = Utils.findOptionalViewAsType(source, R.id.clean_total_progress, "field 'cleanTotalProgress'", PWheel.class);
    target.cleanRubbishProgress = Utils.findOptionalViewAsType(source, R.id.clean_rubbish_progress, "field 'cleanRubbishProgress'", PWheel.class);
    target.cleanHeadProgress = Utils.findOptionalViewAsType(source, R.id.clean_head_progress, "field 'cleanHeadProgress'", PWheel.class);
    target.cleanImageProgress = Utils.findOptionalViewAsType(source, R.id.clean_image_progress, "field 'cleanImageProgress'", PWheel.class);
    target.cleanVideoProgress = Utils.findOptionalViewAsType(source, R.id.clean_video_progress, "field 'cleanVideoProgress'", PWheel.class);
    View view = source.findViewById(R.id.clean_bg);
    target.mCleanBG = view;
    cleanBgView = view;
    // DebouncingOnClickListener drops any further click that arrives before it re-enables itself,
    // so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTotalSizeView = Utils.findOptionalViewAsType(source, R.id.clean_qq_totals_size, "field 'mTotalSizeView'", TextView.class);
    view = source.findViewById(R.id.clean_qq_totals_check);
    // castView fails with an exception naming this field if the view is not a CheckBox.
    target.mTotalCheckView = Utils.castView(view, R.id.clean_qq_totals_check, "field 'mTotalCheckView'", CheckBox.class);
    totalCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        target.onCategoryCheckedChanged(view, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRubbishSize = Utils.findOptionalViewAsType(source, R.id.clean_qq_rubbish_size, "field 'mRubbishSize'", TextView.class);
    // The rubbish, head, image and video check boxes repeat the total box's wiring, so each
    // reports through the same two fragment methods.
    view = source.findViewById(R.id.clean_qq_rubbish_check);
    target.mRubbishCheck = Utils.castView(view, R.id.clean_qq_rubbish_check, "field 'mRubbishCheck'", CheckBox.class);
    rubbishCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        target.onCategoryCheckedChanged(view, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHeadSize = Utils.findOptionalViewAsType(source, R.id.clean_qq_head_size, "field 'mHeadSize'", TextView.class);
    view = source.findViewById(R.id.clean_qq_head_check);
    target.mHeadCheck = Utils.castView(view, R.id.clean_qq_head_check, "field 'mHeadCheck'", CheckBox.class);
    headCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        target.onCategoryCheckedChanged(view, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImageSize = Utils.findOptionalViewAsType(source, R.id.clean_qq_image_size, "field 'mImageSize'", TextView.class);
    view = source.findViewById(R.id.clean_qq_image_check);
    target.mImageCheck = Utils.castView(view, R.id.clean_qq_image_check, "field 'mImageCheck'", CheckBox.class);
    imageCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        target.onCategoryCheckedChanged(view, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVideoSize = Utils.findOptionalViewAsType(source, R.id.clean_qq_video_size, "field 'mVideoSize'", TextView.class);
    view = source.findViewById(R.id.clean_qq_video_check);
    target.mVideoCheck = Utils.castView(view, R.id.clean_qq_video_check, "field 'mVideoCheck'", CheckBox.class);
    videoCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        target.onCategoryCheckedChanged(view, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fast clean and animation views are bound as plain View, with no type check.
    view = source.findViewById(R.id.fast_clean);
    target.mFastClean = view;
    fastCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLottieAnimationView = Utils.findOptionalViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    view = source.findViewById(R.id.animation_view);
    target.mAnimationView = view;
    animationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mWaitCleanSize = Utils.findOptionalViewAsType(source, R.id.wait_clean_size, "field 'mWaitCleanSize'", RiseNumberTextView.class);
    target.mWaitCleanUnit = Utils.findOptionalViewAsType(source, R.id.wait_clean_unit, "field 'mWaitCleanUnit'", TextView.class);
    target.mAnimImage = Utils.findOptionalViewAsType(source, R.id.clean_anim_image, "field 'mAnimImage'", ImageView.class);
    target.mHeaderView = Utils.findOptionalViewAsType(source, R.id.clean_qq_header, "field 'mHeaderView'", HeaderView.class);
    // These three rows have no fragment field; the fragment sees them only as the clickedView
    // argument to onViewClicked.
    view = source.findViewById(R.id.qq_clean_head);
    qqCleanHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = source.findViewById(R.id.qq_clean_image);
    qqCleanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = source.findViewById(R.id.qq_clean_video);
    qqCleanVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a second call fails at the null check instead of
   * nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CleanQQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be freed while the fragment object lives
    // on.
    target.cleanTotalProgress = null;
    target.cleanRubbishProgress = null;
    target.cleanHeadProgress = null;
    target.cleanImageProgress = null;
    target.cleanVideoProgress = null;
    target.mCleanBG = null;
    target.mTotalSizeView = null;
    target.mTotalCheckView = null;
    target.mRubbishSize = null;
    target.mRubbishCheck = null;
    target.mHeadSize = null;
    target.mHeadCheck = null;
    target.mImageSize = null;
    target.mImageCheck = null;
    target.mVideoSize = null;
    target.mVideoCheck = null;
    target.mFastClean = null;
    target.mLottieAnimationView = null;
    target.mAnimationView = null;
    target.mWaitCleanSize = null;
    target.mWaitCleanUnit = null;
    target.mAnimImage = null;
    target.mHeaderView = null;

    // Listeners are removed through the binding's own copies because the fragment fields were just
    // set to null. Each anonymous listener holds the fragment, so leaving them attached would keep
    // it reachable from the views.
    cleanBgView.setOnClickListener(null);
    cleanBgView = null;
    ((CompoundButton) totalCheckView).setOnCheckedChangeListener(null);
    totalCheckView.setOnClickListener(null);
    totalCheckView = null;
    ((CompoundButton) rubbishCheckView).setOnCheckedChangeListener(null);
    rubbishCheckView.setOnClickListener(null);
    rubbishCheckView = null;
    ((CompoundButton) headCheckView).setOnCheckedChangeListener(null);
    headCheckView.setOnClickListener(null);
    headCheckView = null;
    ((CompoundButton) imageCheckView).setOnCheckedChangeListener(null);
    imageCheckView.setOnClickListener(null);
    imageCheckView = null;
    ((CompoundButton) videoCheckView).setOnCheckedChangeListener(null);
    videoCheckView.setOnClickListener(null);
    videoCheckView = null;
    fastCleanView.setOnClickListener(null);
    fastCleanView = null;
    animationView.setOnClickListener(null);
    animationView = null;
    qqCleanHeadView.setOnClickListener(null);
    qqCleanHeadView = null;
    qqCleanImageView.setOnClickListener(null);
    qqCleanImageView = null;
    qqCleanVideoView.setOnClickListener(null);
    qqCleanVideoView = null;
  }
}
