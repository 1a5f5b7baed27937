package com.belnodex.king.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A number that counts up from one value to another over a given time. */
public class RiseNumberTextView extends AppCompatTextView {

    public interface Listener {
        void onUpdate(float value);

        void onUpdateRange(float start, float end);
    }

    public interface OnRiseListener {
        void onRiseUpdate(float value, float fraction);

        void onRiseEnd(float value);
    }

    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void startRise(final int from, final int to, int durationMs, final Listener listener) {
        rise(from, to, durationMs, new OnRiseListener() {
            @Override
            public void onRiseUpdate(float value, float fraction) {
                listener.onUpdate(value);
            }

            @Override
            public void onRiseEnd(float value) {
                listener.onUpdateRange(from, value);
            }
        });
    }

    public void startRise(int from, int to, int durationMs, OnRiseListener listener) {
        rise(from, to, durationMs, listener);
    }

    private void rise(int from, final int to, int durationMs, final OnRiseListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setText(String.valueOf(value));
            listener.onRiseUpdate(value, animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                setText(String.valueOf(to));
                listener.onRiseEnd(to);
            }
        });
        animator.start();
    }
}
