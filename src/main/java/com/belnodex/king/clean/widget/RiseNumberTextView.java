package com.belnodex.king.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/** A number that counts from one value to another. */
public class RiseNumberTextView extends AppCompatTextView {
    public interface NumberAnimationListener {
        /** The count reached its end. */
        void onUpdate(float number);

        void onStart(float start, float end);
    }

    private static final long DURATION = 1000;
    private boolean running;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return running;
    }

    public void start(float from, float to, NumberAnimationListener listener) {
        running = true;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(DURATION);
        animator.addUpdateListener(a -> setText(format((float) a.getAnimatedValue(), to)));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                setText(format(to, to));
                listener.onUpdate(to);
            }
        });
        listener.onStart(from, to);
        animator.start();
    }

    /** Whole numbers as such, others with one decimal. */
    private static String format(float value, float end) {
        return end == (int) end ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }
}
