/*
 * Connects a CleanFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view under source by resource id and stores a typed reference
 * in the fragment's field. It also attaches listeners that send clicks to the fragment's
 * onViewClicked and check-box toggles to its onCategoryCheckedChanged. Views that carry listeners
 * are also kept in this object's own fields, because unbind has already cleared the fragment's
 * references by the time it detaches those listeners. Each binding can be unbound once; a second
 * unbind finds target null and throws.
 */
package app.clean.ui;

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


public class CleanFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bound views. unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    public CleanFragment target;
    /**
     * Each of these view fields is held only so unbind can remove the listeners the constructor
     * set, after the fragment's own references have been nulled.
     */
    public View viewCleanBg;
    public View viewTotalsSize;
    public View viewTotalsCheck;
    public View viewRubbishSize;
    public View viewRubbishCheck;
    public View viewCacheSize;
    public View viewCacheCheck;
    public View viewOtherSize;
    public View viewOtherCheck;
    public View viewLastSize;
    public View viewLastCheck;
    public View viewFastClean;
    public View viewAnimation;
    /**
     * viewCleanCache, viewCleanOther and viewCleanLast have no matching fragment field, so they
     * exist here only as click targets to detach later.
     */
    public View viewCleanCache;
    public View viewCleanOther;
    public View viewCleanLast;

    /**
     * Touches views and sets listeners, so it must run on the main thread. Every lookup goes
     * through ButterKnife's Utils, which throws IllegalStateException when an id is absent from
     * source. A layout missing any of these ids therefore fails at bind time instead of leaving a
     * null field to crash later.
     */
    @UiThread
    public CleanFragment_ViewBinding(final CleanFragment target, View source) {
        // Recorded so unbind can null the fragment's fields later. The listeners below capture the
        // constructor parameter, not this field.
        this.target = target;
        // Views that need no listener are found and cast in one step. findRequiredViewAsType
        // throws if the view is not an instance of the requested class.
        target.mTwoItemImg = Utils.findRequiredViewAsType(source, R.id.img_two_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mTwoItemTitleView = Utils.findRequiredViewAsType(source, R.id.tv_two_item_title, StringCipher.decrypt(""), TextView.class);
        target.mTwoItemContentView = Utils.findRequiredViewAsType(source, R.id.tv_two_item_content, StringCipher.decrypt(""), TextView.class);
        target.mThreeItemImg = Utils.findRequiredViewAsType(source, R.id.img_three_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mThreeTitleView = Utils.findRequiredViewAsType(source, R.id.tv_three_item_title, StringCipher.decrypt(""), TextView.class);
        target.mThreeContentView = Utils.findRequiredViewAsType(source, R.id.tv_three_item_content, StringCipher.decrypt(""), TextView.class);
        target.mLastItemImg = Utils.findRequiredViewAsType(source, R.id.img_four_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mLastTitleView = Utils.findRequiredViewAsType(source, R.id.tv_four_item_title, StringCipher.decrypt(""), TextView.class);
        target.mLastContentView = Utils.findRequiredViewAsType(source, R.id.tv_four_item_content, StringCipher.decrypt(""), TextView.class);
        // The five progress bars must be declared as CleanProgressView at these ids; a plain View
        // in the layout fails the cast here.
        target.cleanTotalProgress = Utils.findRequiredViewAsType(source, R.id.clean_total_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanRubbishProgress = Utils.findRequiredViewAsType(source, R.id.clean_rubbish_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanCacheProgress = Utils.findRequiredViewAsType(source, R.id.clean_cache_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanOtherProgress = Utils.findRequiredViewAsType(source, R.id.clean_other_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanFriendProgress = Utils.findRequiredViewAsType(source, R.id.clean_last_progress, StringCipher.decrypt(""), CleanProgressView.class);
        // Views that get listeners are first fetched untyped and then cast only when the fragment
        // needs a typed field. The same instance ends up in the fragment field and in this
        // binding's field.
        View cleanBg = Utils.findRequiredView(source, R.id.clean_bg, StringCipher.decrypt(""));
        target.mCleanBG = cleanBg;
        this.viewCleanBg = cleanBg;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's reset has run on the main thread, so a fast double tap reaches onViewClicked
        // once. Every clickable view here goes to that single method, which must tell the views
        // apart by the view it receives.
        cleanBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View totalsSize = Utils.findRequiredView(source, R.id.clean_tc_totals_size, StringCipher.decrypt(""));
        // castView checks the view found above against TextView and throws IllegalStateException
        // on a mismatch, instead of a later ClassCastException.
        target.mTotalSizeView = Utils.castView(totalsSize, R.id.clean_tc_totals_size, StringCipher.decrypt(""), TextView.class);
        this.viewTotalsSize = totalsSize;
        totalsSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each category check box gets two listeners. On a tap, CompoundButton toggles its state
        // first, which fires onCategoryCheckedChanged, and only then dispatches the click to
        // onViewClicked. A programmatic setChecked fires only the first of the two.
        View totalsCheck = Utils.findRequiredView(source, R.id.clean_tc_totals_check, StringCipher.decrypt(""));
        target.mTotalCheckView = Utils.castView(totalsCheck, R.id.clean_tc_totals_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewTotalsCheck = totalsCheck;
        ((CompoundButton) totalsCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                // Also fires when the fragment itself calls setChecked, so
                // onCategoryCheckedChanged runs for changes made in code as well as for taps.
                target.onCategoryCheckedChanged(checkBox, ischecked);
            }
        });
        // Debouncing covers only this click path. A quick second tap can still flip the check
        // state and call onCategoryCheckedChanged even when its onViewClicked is dropped.
        totalsCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rubbish, cache and other rows repeat the totals pattern: a size label and a check
        // box, each routed to the same two fragment methods.
        View rubbishSize = Utils.findRequiredView(source, R.id.clean_tc_rubbish_size, StringCipher.decrypt(""));
        target.mRubbishSize = Utils.castView(rubbishSize, R.id.clean_tc_rubbish_size, StringCipher.decrypt(""), TextView.class);
        this.viewRubbishSize = rubbishSize;
        rubbishSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rubbishCheck = Utils.findRequiredView(source, R.id.clean_tc_rubbish_check, StringCipher.decrypt(""));
        target.mRubbishCheck = Utils.castView(rubbishCheck, R.id.clean_tc_rubbish_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewRubbishCheck = rubbishCheck;
        ((CompoundButton) rubbishCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.onCategoryCheckedChanged(checkBox, ischecked);
            }
        });
        rubbishCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cacheSize = Utils.findRequiredView(source, R.id.clean_tc_cache_size, StringCipher.decrypt(""));
        target.mCacheSize = Utils.castView(cacheSize, R.id.clean_tc_cache_size, StringCipher.decrypt(""), TextView.class);
        this.viewCacheSize = cacheSize;
        cacheSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cacheCheck = Utils.findRequiredView(source, R.id.clean_tc_cache_check, StringCipher.decrypt(""));
        target.mCacheCheck = Utils.castView(cacheCheck, R.id.clean_tc_cache_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewCacheCheck = cacheCheck;
        ((CompoundButton) cacheCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.onCategoryCheckedChanged(checkBox, ischecked);
            }
        });
        cacheCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View otherSize = Utils.findRequiredView(source, R.id.clean_tc_other_size, StringCipher.decrypt(""));
        target.mOtherSize = Utils.castView(otherSize, R.id.clean_tc_other_size, StringCipher.decrypt(""), TextView.class);
        this.viewOtherSize = otherSize;
        otherSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View otherCheck = Utils.findRequiredView(source, R.id.clean_tc_other_check, StringCipher.decrypt(""));
        target.mOtherCheck = Utils.castView(otherCheck, R.id.clean_tc_other_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewOtherCheck = otherCheck;
        ((CompoundButton) otherCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.onCategoryCheckedChanged(checkBox, ischecked);
            }
        });
        otherCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last row is looked up by the clean_last ids but fills the fragment's mFriendSize and
        // mFriendCheck fields.
        View lastSize = Utils.findRequiredView(source, R.id.clean_last_size, StringCipher.decrypt(""));
        target.mFriendSize = Utils.castView(lastSize, R.id.clean_last_size, StringCipher.decrypt(""), TextView.class);
        this.viewLastSize = lastSize;
        lastSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View lastCheck = Utils.findRequiredView(source, R.id.clean_last_check, StringCipher.decrypt(""));
        target.mFriendCheck = Utils.castView(lastCheck, R.id.clean_last_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewLastCheck = lastCheck;
        ((CompoundButton) lastCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.onCategoryCheckedChanged(checkBox, ischecked);
            }
        });
        lastCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mFastClean is stored as a plain View, so any view class is accepted at this id.
        View fastClean = Utils.findRequiredView(source, R.id.fast_clean, StringCipher.decrypt(""));
        target.mFastClean = fastClean;
        this.viewFastClean = fastClean;
        fastClean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two Lottie views get no listeners here; the fragment drives them directly.
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, StringCipher.decrypt(""), LottieAnimationView.class);
        target.mLottieAnimationStars = Utils.findRequiredViewAsType(source, R.id.lottie_animation_stars, StringCipher.decrypt(""), LottieAnimationView.class);
        // The animation container is clickable, and clicks on it reach the same onViewClicked as
        // the category rows.
        View animationView = Utils.findRequiredView(source, R.id.animation_view, StringCipher.decrypt(""));
        target.mAnimationView = animationView;
        this.viewAnimation = animationView;
        animationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mWaitCleanSize must be an AnimatedNumberView and mHeaderView a HeaderView. Changing
        // either class in the layout fails its cast at bind time.
        target.mWaitCleanSize = Utils.findRequiredViewAsType(source, R.id.wait_clean_size, StringCipher.decrypt(""), AnimatedNumberView.class);
        target.mWaitCleanUnit = Utils.findRequiredViewAsType(source, R.id.wait_clean_unit, StringCipher.decrypt(""), TextView.class);
        target.mAnimImage = Utils.findRequiredViewAsType(source, R.id.clean_anim_image, StringCipher.decrypt(""), ImageView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.clean_tc_header, StringCipher.decrypt(""), HeaderView.class);
        target.mCleanOverText = Utils.findRequiredViewAsType(source, R.id.clean_over_text, StringCipher.decrypt(""), TextView.class);
        // These three containers are clickable but not exposed to the fragment, so onViewClicked
        // can recognise them only through the view it is passed.
        View cleanCache = Utils.findRequiredView(source, R.id.tc_clean_cache, StringCipher.decrypt(""));
        this.viewCleanCache = cleanCache;
        cleanCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cleanOther = Utils.findRequiredView(source, R.id.tc_clean_other, StringCipher.decrypt(""));
        this.viewCleanOther = cleanOther;
        cleanOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cleanLast = Utils.findRequiredView(source, R.id.ll_clean_last, StringCipher.decrypt(""));
        this.viewCleanLast = cleanLast;
        cleanLast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches every listener the constructor set.
     * Afterwards the fragment no longer holds these views and the views no longer call into the
     * fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        CleanFragment cleanFragment = this.target;
        // A null target means unbind already ran. The binding is single-use, so a second call
        // throws IllegalStateException instead of passing silently.
        if (cleanFragment == null) {
            throw new IllegalStateException(StringCipher.decrypt(""));
        }
        // Cleared before the fragment's fields, so this binding counts as released from this point
        // on.
        this.target = null;
        // Every field the constructor set on the fragment is nulled, including the check boxes.
        // Fragment code that runs after unbind sees null in each of these fields.
        cleanFragment.mTwoItemImg = null;
        cleanFragment.mTwoItemTitleView = null;
        cleanFragment.mTwoItemContentView = null;
        cleanFragment.mThreeItemImg = null;
        cleanFragment.mThreeTitleView = null;
        cleanFragment.mThreeContentView = null;
        cleanFragment.mLastItemImg = null;
        cleanFragment.mLastTitleView = null;
        cleanFragment.mLastContentView = null;
        cleanFragment.cleanTotalProgress = null;
        cleanFragment.cleanRubbishProgress = null;
        cleanFragment.cleanCacheProgress = null;
        cleanFragment.cleanOtherProgress = null;
        cleanFragment.cleanFriendProgress = null;
        cleanFragment.mCleanBG = null;
        cleanFragment.mTotalSizeView = null;
        cleanFragment.mTotalCheckView = null;
        cleanFragment.mRubbishSize = null;
        cleanFragment.mRubbishCheck = null;
        cleanFragment.mCacheSize = null;
        cleanFragment.mCacheCheck = null;
        cleanFragment.mOtherSize = null;
        cleanFragment.mOtherCheck = null;
        cleanFragment.mFriendSize = null;
        cleanFragment.mFriendCheck = null;
        cleanFragment.mFastClean = null;
        cleanFragment.mLottieAnimationView = null;
        cleanFragment.mLottieAnimationStars = null;
        cleanFragment.mAnimationView = null;
        cleanFragment.mWaitCleanSize = null;
        cleanFragment.mWaitCleanUnit = null;
        cleanFragment.mAnimImage = null;
        cleanFragment.mHeaderView = null;
        cleanFragment.mCleanOverText = null;
        // Listeners are now removed from the views this binding kept, in the order they were set.
        // The fragment's fields are already null here, which is why the binding needed its own
        // copies.
        this.viewCleanBg.setOnClickListener(null);
        this.viewCleanBg = null;
        this.viewTotalsSize.setOnClickListener(null);
        this.viewTotalsSize = null;
        ((CompoundButton) this.viewTotalsCheck).setOnCheckedChangeListener(null);
        this.viewTotalsCheck.setOnClickListener(null);
        this.viewTotalsCheck = null;
        this.viewRubbishSize.setOnClickListener(null);
        this.viewRubbishSize = null;
        ((CompoundButton) this.viewRubbishCheck).setOnCheckedChangeListener(null);
        this.viewRubbishCheck.setOnClickListener(null);
        this.viewRubbishCheck = null;
        this.viewCacheSize.setOnClickListener(null);
        this.viewCacheSize = null;
        ((CompoundButton) this.viewCacheCheck).setOnCheckedChangeListener(null);
        this.viewCacheCheck.setOnClickListener(null);
        this.viewCacheCheck = null;
        this.viewOtherSize.setOnClickListener(null);
        this.viewOtherSize = null;
        ((CompoundButton) this.viewOtherCheck).setOnCheckedChangeListener(null);
        this.viewOtherCheck.setOnClickListener(null);
        this.viewOtherCheck = null;
        this.viewLastSize.setOnClickListener(null);
        this.viewLastSize = null;
        ((CompoundButton) this.viewLastCheck).setOnCheckedChangeListener(null);
        this.viewLastCheck.setOnClickListener(null);
        this.viewLastCheck = null;
        this.viewFastClean.setOnClickListener(null);
        this.viewFastClean = null;
        this.viewAnimation.setOnClickListener(null);
        this.viewAnimation = null;
        this.viewCleanCache.setOnClickListener(null);
        this.viewCleanCache = null;
        this.viewCleanOther.setOnClickListener(null);
        this.viewCleanOther = null;
        this.viewCleanLast.setOnClickListener(null);
        this.viewCleanLast = null;
    }

    // Empty loop with no effect.
    public void idleSpinA() {
        for (int i = 0; i < 99; i++) {
        }
    }

    // Empty loop with no effect.
    public void idleSpinB() {
        for (int i = 0; i < 77; i++) {
        }
    }
}
