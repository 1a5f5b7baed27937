/*
 * Connects a CleanWXFragment to the views of its inflated layout. The constructor looks each view
 * up in the given source view, stores it in a fragment field, and attaches listeners: every click
 * goes to the fragment's onViewClicked, and each check change of the five category boxes goes to
 * onCategoryCheckedChanged. The views that get listeners are also kept in this binding's own
 * fields, because unbind needs them to detach those listeners after the fragment's references are
 * cleared. The constructor runs on the UI thread before the fragment uses its views, and unbind
 * may run at most once afterwards.
 */
package com.belnodex.king.clean.wxclean;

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

public class CleanWXFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public CleanWXFragment target;

  /**
   * Kept only so unbind can remove the background's click listener; the fragment holds its own
   * reference in mCleanBG.
   */
  public View cleanBgView;

  /**
   * The five check-box fields are typed View, so unbind casts them back to CompoundButton to clear
   * their checked-change listeners.
   */
  public View totalCheckView;

  public View rubbishCheckView;

  public View cacheCheckView;

  public View otherCheckView;

  public View friendCheckView;

  public View fastCleanView;

  public View animationView;

  /**
   * cacheCleanView, otherCleanView and friendCleanView have no fragment field, so this binding is
   * their only holder until unbind.
   */
  public View cacheCleanView;

  public View otherCleanView;

  public View friendCleanView;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field from
   * the quoted description when the id is absent from source or the view has the wrong class, so a
   * layout without any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public CleanWXFragment_ViewBinding(final CleanWXFragment fragment, View source) {
    this.target = fragment;

    // Reused for each view that needs both a fragment field and a listener, so each block must
    // finish with it before the next lookup reassigns it.
    View view;
    // The progress wheels and size labels are bound without listeners; only the fragment reads
    // them.
    fragment.cleanTotalProgress = Utils.findRequiredViewAsType(source, R.id.clean_total_progress, "field 'cleanTotalProgress'", PWheel.class);
    fragment.cleanRubbishProgress = Utils.findRequiredViewAsType(source, R.id.clean_rubbish_progress, "field 'cleanRubbishProgress'", PWheel.class);
    fragment.cleanCacheProgress = Utils.findRequiredViewAsType(source, R.id.clean_cache_progress, "field 'cleanCacheProgress'", PWheel.class);
    fragment.cleanOtherProgress = Utils.findRequiredViewAsType(source, R.id.clean_other_progress, "field 'cleanOtherProgress'", PWheel.class);
    fragment.cleanFriendProgress = Utils.findRequiredViewAsType(source, R.id.clean_friend_progress, "field 'cleanFriendProgress'", PWheel.class);
    view = Utils.findRequiredView(source, R.id.clean_bg, "field 'mCleanBG' and method 'onViewClicked'");
    fragment.mCleanBG = view;
    cleanBgView = view;
    // DebouncingOnClickListener drops clicks that arrive before a task posted by the first click
    // has run on the main thread, so a quick double tap reaches onViewClicked once; that gate is
    // shared by every such listener, including the other views here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mTotalSizeView = Utils.findRequiredViewAsType(source, R.id.clean_wx_totals_size, "field 'mTotalSizeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_wx_totals_check, "field 'mTotalCheckView', method 'OnCheckedChanged', and method 'onViewClicked'");
    // castView checks that the view already found is a CheckBox; the untyped view is still kept
    // below because both listeners are attached to it.
    fragment.mTotalCheckView = Utils.castView(view, R.id.clean_wx_totals_check, "field 'mTotalCheckView'", CheckBox.class);
    totalCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onCategoryCheckedChanged(button, checked);
      }
    });
    // The click listener is added on top of the checked listener; dropping either changes which
    // fragment handler hears about a tap on the box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mRubbishSize = Utils.findRequiredViewAsType(source, R.id.clean_wx_rubbish_size, "field 'mRubbishSize'", TextView.class);
    // The rubbish, cache, other and friend boxes repeat the total box's wiring step for step.
    view = Utils.findRequiredView(source, R.id.clean_wx_rubbish_check, "field 'mRubbishCheck', method 'OnCheckedChanged', and method 'onViewClicked'");
    fragment.mRubbishCheck = Utils.castView(view, R.id.clean_wx_rubbish_check, "field 'mRubbishCheck'", CheckBox.class);
    rubbishCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onCategoryCheckedChanged(button, checked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mCacheSize = Utils.findRequiredViewAsType(source, R.id.clean_wx_cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_wx_cache_check, "field 'mCacheCheck', method 'OnCheckedChanged', and method 'onViewClicked'");
    fragment.mCacheCheck = Utils.castView(view, R.id.clean_wx_cache_check, "field 'mCacheCheck'", CheckBox.class);
    cacheCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onCategoryCheckedChanged(button, checked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mOtherSize = Utils.findRequiredViewAsType(source, R.id.clean_wx_other_size, "field 'mOtherSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_wx_other_check, "field 'mOtherCheck', method 'OnCheckedChanged', and method 'onViewClicked'");
    fragment.mOtherCheck = Utils.castView(view, R.id.clean_wx_other_check, "field 'mOtherCheck'", CheckBox.class);
    otherCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onCategoryCheckedChanged(button, checked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mFriendSize = Utils.findRequiredViewAsType(source, R.id.clean_wx_friend_size, "field 'mFriendSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_wx_friend_check, "field 'mFriendCheck', method 'OnCheckedChanged', and method 'onViewClicked'");
    fragment.mFriendCheck = Utils.castView(view, R.id.clean_wx_friend_check, "field 'mFriendCheck'", CheckBox.class);
    friendCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.onCategoryCheckedChanged(button, checked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The fast-clean view, the animation view and the background share onViewClicked, so the
    // fragment can tell them apart only through the view passed in.
    view = Utils.findRequiredView(source, R.id.fast_clean, "field 'mFastClean' and method 'onViewClicked'");
    fragment.mFastClean = view;
    fastCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The Lottie view gets no listener; the fragment drives it directly.
    fragment.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.animation_view, "field 'mAnimationView' and method 'onViewClicked'");
    fragment.mAnimationView = view;
    animationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // This id must hold a RiseNumberTextView; the class check fails if the layout declares a plain
    // TextView under it.
    fragment.mWaitCleanSize = Utils.findRequiredViewAsType(source, R.id.wait_clean_size, "field 'mWaitCleanSize'", RiseNumberTextView.class);
    fragment.mWaitCleanUnit = Utils.findRequiredViewAsType(source, R.id.wait_clean_unit, "field 'mWaitCleanUnit'", TextView.class);
    fragment.mAnimImage = Utils.findRequiredViewAsType(source, R.id.clean_anim_image, "field 'mAnimImage'", ImageView.class);
    fragment.mHeaderView = Utils.findRequiredViewAsType(source, R.id.clean_wx_header, "field 'mHeaderView'", HeaderView.class);
    // These three views are looked up only to attach a click listener; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.wx_clean_cache, "method 'onViewClicked'");
    cacheCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_clean_other, "method 'onViewClicked'");
    otherCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_clean_friend, "method 'onViewClicked'");
    friendCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared so the rest of the method can still reach
    // the fragment.
    CleanWXFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fragment fields are cleared first; the views with listeners stay reachable through this
    // binding's own fields below.
    target.cleanTotalProgress = null;
    target.cleanRubbishProgress = null;
    target.cleanCacheProgress = null;
    target.cleanOtherProgress = null;
    target.cleanFriendProgress = null;
    target.mCleanBG = null;
    target.mTotalSizeView = null;
    target.mTotalCheckView = null;
    target.mRubbishSize = null;
    target.mRubbishCheck = null;
    target.mCacheSize = null;
    target.mCacheCheck = null;
    target.mOtherSize = null;
    target.mOtherCheck = null;
    target.mFriendSize = null;
    target.mFriendCheck = null;
    target.mFastClean = null;
    target.mLottieAnimationView = null;
    target.mAnimationView = null;
    target.mWaitCleanSize = null;
    target.mWaitCleanUnit = null;
    target.mAnimImage = null;
    target.mHeaderView = null;

    // Each listener is detached before its reference is dropped, so no view keeps an anonymous
    // listener that holds the fragment; the check boxes lose both their checked-change and click
    // listeners.
    cleanBgView.setOnClickListener(null);
    cleanBgView = null;
    ((CompoundButton) totalCheckView).setOnCheckedChangeListener(null);
    totalCheckView.setOnClickListener(null);
    totalCheckView = null;
    ((CompoundButton) rubbishCheckView).setOnCheckedChangeListener(null);
    rubbishCheckView.setOnClickListener(null);
    rubbishCheckView = null;
    ((CompoundButton) cacheCheckView).setOnCheckedChangeListener(null);
    cacheCheckView.setOnClickListener(null);
    cacheCheckView = null;
    ((CompoundButton) otherCheckView).setOnCheckedChangeListener(null);
    otherCheckView.setOnClickListener(null);
    otherCheckView = null;
    ((CompoundButton) friendCheckView).setOnCheckedChangeListener(null);
    friendCheckView.setOnClickListener(null);
    friendCheckView = null;
    // The remaining views carry only click listeners.
    fastCleanView.setOnClickListener(null);
    fastCleanView = null;
    animationView.setOnClickListener(null);
    animationView = null;
    cacheCleanView.setOnClickListener(null);
    cacheCleanView = null;
    otherCleanView.setOnClickListener(null);
    otherCleanView = null;
    friendCleanView.setOnClickListener(null);
    friendCleanView = null;
  }
}
