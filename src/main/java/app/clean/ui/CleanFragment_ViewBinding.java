package app.clean.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

import g.c.c;
import g.c.g_2;

public class CleanFragment_ViewBinding implements Unbinder {
    public CleanFragment target;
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
    public View viewCleanCache;
    public View viewCleanOther;
    public View viewCleanLast;

    @UiThread
    public CleanFragment_ViewBinding(final CleanFragment target, View source) {
        this.target = target;
        target.mTwoItemImg = g_2.c(source, R.id.img_two_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mTwoItemTitleView = g_2.c(source, R.id.tv_two_item_title, StringCipher.decrypt(""), TextView.class);
        target.mTwoItemContentView = g_2.c(source, R.id.tv_two_item_content, StringCipher.decrypt(""), TextView.class);
        target.mThreeItemImg = g_2.c(source, R.id.img_three_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mThreeTitleView = g_2.c(source, R.id.tv_three_item_title, StringCipher.decrypt(""), TextView.class);
        target.mThreeContentView = g_2.c(source, R.id.tv_three_item_content, StringCipher.decrypt(""), TextView.class);
        target.mLastItemImg = g_2.c(source, R.id.img_four_item_head, StringCipher.decrypt(""), ImageView.class);
        target.mLastTitleView = g_2.c(source, R.id.tv_four_item_title, StringCipher.decrypt(""), TextView.class);
        target.mLastContentView = g_2.c(source, R.id.tv_four_item_content, StringCipher.decrypt(""), TextView.class);
        target.cleanTotalProgress = g_2.c(source, R.id.clean_total_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanRubbishProgress = g_2.c(source, R.id.clean_rubbish_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanCacheProgress = g_2.c(source, R.id.clean_cache_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanOtherProgress = g_2.c(source, R.id.clean_other_progress, StringCipher.decrypt(""), CleanProgressView.class);
        target.cleanFriendProgress = g_2.c(source, R.id.clean_last_progress, StringCipher.decrypt(""), CleanProgressView.class);
        View cleanBg = g_2.a(source, R.id.clean_bg, StringCipher.decrypt(""));
        target.mCleanBG = cleanBg;
        this.viewCleanBg = cleanBg;
        cleanBg.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View totalsSize = g_2.a(source, R.id.clean_tc_totals_size, StringCipher.decrypt(""));
        target.mTotalSizeView = g_2.a(totalsSize, R.id.clean_tc_totals_size, StringCipher.decrypt(""), TextView.class);
        this.viewTotalsSize = totalsSize;
        totalsSize.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View totalsCheck = g_2.a(source, R.id.clean_tc_totals_check, StringCipher.decrypt(""));
        target.mTotalCheckView = g_2.a(totalsCheck, R.id.clean_tc_totals_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewTotalsCheck = totalsCheck;
        ((CompoundButton) totalsCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.OnCheckedChanged(checkBox, ischecked);
            }
        });
        totalsCheck.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rubbishSize = g_2.a(source, R.id.clean_tc_rubbish_size, StringCipher.decrypt(""));
        target.mRubbishSize = g_2.a(rubbishSize, R.id.clean_tc_rubbish_size, StringCipher.decrypt(""), TextView.class);
        this.viewRubbishSize = rubbishSize;
        rubbishSize.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rubbishCheck = g_2.a(source, R.id.clean_tc_rubbish_check, StringCipher.decrypt(""));
        target.mRubbishCheck = g_2.a(rubbishCheck, R.id.clean_tc_rubbish_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewRubbishCheck = rubbishCheck;
        ((CompoundButton) rubbishCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.OnCheckedChanged(checkBox, ischecked);
            }
        });
        rubbishCheck.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cacheSize = g_2.a(source, R.id.clean_tc_cache_size, StringCipher.decrypt(""));
        target.mCacheSize = g_2.a(cacheSize, R.id.clean_tc_cache_size, StringCipher.decrypt(""), TextView.class);
        this.viewCacheSize = cacheSize;
        cacheSize.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cacheCheck = g_2.a(source, R.id.clean_tc_cache_check, StringCipher.decrypt(""));
        target.mCacheCheck = g_2.a(cacheCheck, R.id.clean_tc_cache_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewCacheCheck = cacheCheck;
        ((CompoundButton) cacheCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.OnCheckedChanged(checkBox, ischecked);
            }
        });
        cacheCheck.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View otherSize = g_2.a(source, R.id.clean_tc_other_size, StringCipher.decrypt(""));
        target.mOtherSize = g_2.a(otherSize, R.id.clean_tc_other_size, StringCipher.decrypt(""), TextView.class);
        this.viewOtherSize = otherSize;
        otherSize.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View otherCheck = g_2.a(source, R.id.clean_tc_other_check, StringCipher.decrypt(""));
        target.mOtherCheck = g_2.a(otherCheck, R.id.clean_tc_other_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewOtherCheck = otherCheck;
        ((CompoundButton) otherCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.OnCheckedChanged(checkBox, ischecked);
            }
        });
        otherCheck.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View lastSize = g_2.a(source, R.id.clean_last_size, StringCipher.decrypt(""));
        target.mFriendSize = g_2.a(lastSize, R.id.clean_last_size, StringCipher.decrypt(""), TextView.class);
        this.viewLastSize = lastSize;
        lastSize.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View lastCheck = g_2.a(source, R.id.clean_last_check, StringCipher.decrypt(""));
        target.mFriendCheck = g_2.a(lastCheck, R.id.clean_last_check, StringCipher.decrypt(""), CheckBox.class);
        this.viewLastCheck = lastCheck;
        ((CompoundButton) lastCheck).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean ischecked) {
                target.OnCheckedChanged(checkBox, ischecked);
            }
        });
        lastCheck.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View fastClean = g_2.a(source, R.id.fast_clean, StringCipher.decrypt(""));
        target.mFastClean = fastClean;
        this.viewFastClean = fastClean;
        fastClean.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLottieAnimationView = g_2.c(source, R.id.lottie_animation_view, StringCipher.decrypt(""), LottieAnimationView.class);
        target.mLottieAnimationStars = g_2.c(source, R.id.lottie_animation_stars, StringCipher.decrypt(""), LottieAnimationView.class);
        View animationView = g_2.a(source, R.id.animation_view, StringCipher.decrypt(""));
        target.mAnimationView = animationView;
        this.viewAnimation = animationView;
        animationView.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWaitCleanSize = g_2.c(source, R.id.wait_clean_size, StringCipher.decrypt(""), AnimatedNumberView.class);
        target.mWaitCleanUnit = g_2.c(source, R.id.wait_clean_unit, StringCipher.decrypt(""), TextView.class);
        target.mAnimImage = g_2.c(source, R.id.clean_anim_image, StringCipher.decrypt(""), ImageView.class);
        target.mHeaderView = g_2.c(source, R.id.clean_tc_header, StringCipher.decrypt(""), HeaderView.class);
        target.mCleanOverText = g_2.c(source, R.id.clean_over_text, StringCipher.decrypt(""), TextView.class);
        View cleanCache = g_2.a(source, R.id.tc_clean_cache, StringCipher.decrypt(""));
        this.viewCleanCache = cleanCache;
        cleanCache.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cleanOther = g_2.a(source, R.id.tc_clean_other, StringCipher.decrypt(""));
        this.viewCleanOther = cleanOther;
        cleanOther.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cleanLast = g_2.a(source, R.id.ll_clean_last, StringCipher.decrypt(""));
        this.viewCleanLast = cleanLast;
        cleanLast.setOnClickListener(new c() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CleanFragment cleanFragment = this.target;
        if (cleanFragment == null) {
            throw new IllegalStateException(StringCipher.decrypt(""));
        }
        this.target = null;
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
