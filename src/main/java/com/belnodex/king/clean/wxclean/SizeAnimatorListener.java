/*
 * Chains a follow-up rolling-number animation: when one ends and totalSize has moved away from
 * displayedSize, it animates from the old displayed value to the new total. It reuses the duration
 * of the SizeAnimatorTask that installed it and records the new displayed size. Each chained start
 * keeps this listener as the end callback, so it repeats until the two values match; the chain
 * stops once the fragment is marked destroyed.
 */
package com.belnodex.king.clean.wxclean;

import com.hopenebula.obf.FileSizeFormatter;
import com.belnodex.king.clean.widget.RiseNumberTextView;

class SizeAnimatorListener implements RiseNumberTextView.NumberAnimationListener {
    private SizeAnimatorTask task;

    public SizeAnimatorListener(SizeAnimatorTask task) {
        this.task = task;
    }

    @Override
    public void onEnd(float number) {
        // onDestroyView clears the end callback, and this check covers an end that still arrives
        // after the view was torn down.
        if(CleanWXFragment.isDestroyed(task.fragment)) {
            return;
        }
        // Results that arrived while the previous animation ran raised totalSize without being
        // shown; this difference triggers the catch-up.
        if(CleanWXFragment.getDisplayedSize(task.fragment) !=
                CleanWXFragment.getTotalSize(task.fragment)) {
            FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(
                    CleanWXFragment.getTotalSize(task.fragment));
            FileSizeFormatter.FormattedSize displaySize = FileSizeFormatter.format(
                    CleanWXFragment.getDisplayedSize(task.fragment));
            task.fragment.mWaitCleanSize.setFromNumber(Float.valueOf(displaySize.number));
            // When the unit changes, the mode is set to 1 and the unit label is updated before the
            // new number is set.
            if(!task.fragment.mWaitCleanUnit.getText().toString().equals(formattedSize.unit.label)) {
                task.fragment.mWaitCleanSize.setMode(1);
                task.fragment.mWaitCleanUnit.setText(formattedSize.unit.label);
            }
            task.fragment.mWaitCleanSize.setText(formattedSize.number);
            task.fragment.mWaitCleanSize.setToNumber(Float.valueOf(formattedSize.number));
            task.fragment.mWaitCleanSize.setDuration(task.duration);
            task.fragment.mWaitCleanSize.start();
            // Recording the total here makes the next end callback stop unless more results have
            // arrived.
            CleanWXFragment.setDisplayedSize(task.fragment, CleanWXFragment.getTotalSize(task.fragment));
        }
    }

    @Override
    public void onProgress(float number, float total) {

    }
}
