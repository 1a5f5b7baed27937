/*
 * Moves the big number from displayedSize to the target byte count; animateTotal posts it to the
 * main looper with a duration and target. If an animation is already running, it only updates the
 * duration, and the SizeAnimatorListener left on that animation catches up at its end.
 * displayedSize is set to the target as soon as the animation starts, so a repeated post with the
 * same target does nothing.
 */
package com.belnodex.king.clean.wxclean;

import android.text.TextUtils;

import com.hopenebula.obf.FileSizeFormatter;

class SizeAnimatorTask implements Runnable {
    final CleanWXFragment fragment;
    // 数字滚动动画的时长
    final long duration;
    final long target;

    public SizeAnimatorTask(CleanWXFragment fragment, long duration, long target) {
        this.fragment = fragment;
        this.duration = duration;
        this.target = target;
    }

    @Override
    public void run() {
        // Nothing happens once the number view is no longer bound.
        if (fragment.mWaitCleanSize != null) {
            fragment.mWaitCleanSize.setDuration(duration);
            if (!fragment.mWaitCleanSize.isRunning()) {
                if (CleanWXFragment.getDisplayedSize(fragment) != target) {
                    FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(target);
                    FileSizeFormatter.FormattedSize displaySize = FileSizeFormatter.format(CleanWXFragment
                            .getDisplayedSize(fragment));
                    fragment.mWaitCleanSize.setFromNumber(Float.valueOf(displaySize.number));
                    if(!fragment.mWaitCleanUnit.getText().toString().equals(formattedSize.unit.label)) {
                        // Mode 0 is used while the unit label is still empty, which is before the
                        // first animation; mode 1 is used after that.
                        fragment.mWaitCleanSize.setMode(TextUtils.isEmpty(fragment.mWaitCleanUnit.getText().toString()) ? 0 : 1);
                        fragment.mWaitCleanUnit.setText(formattedSize.unit.label);
                    }
                    fragment.mWaitCleanSize.setText(formattedSize.number);
                    fragment.mWaitCleanSize.setToNumber(Float.valueOf(formattedSize.number));
                    // A new listener for each start carries this task, and with it the duration,
                    // to any catch-up animation.
                    fragment.mWaitCleanSize.setOnEnd(new SizeAnimatorListener(this));
                    fragment.mWaitCleanSize.start();
                    CleanWXFragment.setDisplayedSize(fragment, target);
                }
            }
        }
    }

}
