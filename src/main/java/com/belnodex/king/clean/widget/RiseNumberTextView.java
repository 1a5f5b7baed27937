/*
 * Counts the shown number from one value to another with a ValueAnimator, writing the text at each
 * step and telling a listener at the start, at each step and at the end. All the start forms go
 * through run, which cancels any count still running, so only one animator is active. The listener
 * used is the one passed to run if there is one, otherwise the one set with setOnEnd. How the
 * number is written depends on mode and on whether both ends of the range are whole numbers.
 */
package com.belnodex.king.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A number that counts from one value to another over a duration. The pages start it in several
 * forms (from/to setters and start(), animateNumber, start(from, to, l), startRise) and listen in
 * several shapes; every listener hears the count's start, each step and its end.
 */
public class RiseNumberTextView extends AppCompatTextView {
    /** Hears a count; each page overrides the callbacks it uses. */
    public interface NumberAnimationListener {
        /**
         * Called once, just before the count begins.
         */
        default void onStart(float start, float end) {
        }

        /**
         * onUpdate, onProgress, onRangeChanged and onAnimationUpdate are all called at each step
         * with the same values, so a listener that overrides several of them runs each one at
         * every step.
         */
        default void onUpdate(float number, float end) {
        }

        default void onProgress(float number, float end) {
        }

        default void onRangeChanged(float number, float end) {
        }

        /** The count ended at number. */
        default void onUpdate(float number) {
        }

        /**
         * onUpdate(float), onEnd, onValueChanged and onAnimationEnd are all called once when a
         * count finishes, and none of them is called when it is cancelled.
         */
        default void onEnd(float number) {
        }

        default void onValueChanged(float number) {
        }

        default void onAnimationEnd(float number) {
        }

        default void onAnimationUpdate(float number, float end) {
        }
    }

    public interface Listener {
        void onUpdate(float value);

        void onUpdateRange(float start, float end);
    }

    public interface OnRiseListener {
        void onRiseUpdate(float value, float fraction);

        void onRiseEnd(float value);
    }

    /**
     * format tests from and to for whole numbers; run overwrites them with each count's range.
     */
    private float from;
    private float to;
    private long duration = 1000;
    private int mode;
    /**
     * The fallback listener for counts started without one; replacing it mid-count changes who
     * hears the remaining steps and the end.
     */
    private NumberAnimationListener onEnd;
    /**
     * Null until the first count; after that it holds the latest count, running or not.
     */
    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartNumber(float from) {
        this.from = from;
    }

    public void setFromNumber(float from) {
        this.from = from;
    }

    public void setStartValue(float from) {
        this.from = from;
    }

    public void setEndNumber(float to) {
        this.to = to;
    }

    public void setToNumber(float to) {
        this.to = to;
    }

    public void setEndValue(float to) {
        this.to = to;
    }

    /** Mode 1 (set when the unit changes mid-count) always shows two decimals. */
    public void setMode(int mode) {
        // Read at every step, so a change takes effect on the running count's next frame.
        this.mode = mode;
    }

    public void setUnitIndex(int mode) {
        this.mode = mode;
    }

    public void setOnEnd(NumberAnimationListener listener) {
        this.onEnd = listener;
    }

    /**
     * False before any count and after a count ends or is cancelled.
     */
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public boolean isAnimating() {
        return isRunning();
    }

    /** The listener set with setOnEnd is read as the count runs, so it may be set after this. */
    public void start() {
        run(from, to, duration, null);
    }

    public void start(float from, float to, NumberAnimationListener listener) {
        run(from, to, duration, listener);
    }

    public void animateNumber(float from, float to, NumberAnimationListener listener) {
        run(from, to, duration, listener);
    }

    /**
     * This form hears only the start, as onUpdateRange, and each step, as onUpdate; it gets no
     * call at the end.
     */
    public void startRise(float from, float to, int duration, final Listener listener) {
        run(from, to, duration, new NumberAnimationListener() {
            @Override
            public void onStart(float start, float end) {
                listener.onUpdateRange(start, end);
            }

            @Override
            public void onUpdate(float number, float end) {
                listener.onUpdate(number);
            }
        });
    }

    /**
     * The second value passed to onRiseUpdate is the count's end value, and onRiseEnd gets the end
     * value when the count finishes.
     */
    public void startRise(float from, float to, int duration, final OnRiseListener listener) {
        run(from, to, duration, new NumberAnimationListener() {
            @Override
            public void onUpdate(float number, float end) {
                listener.onRiseUpdate(number, end);
            }

            @Override
            public void onEnd(float number) {
                listener.onRiseEnd(number);
            }
        });
    }

    /**
     * Uses the duration field cut to an int; the default is 1000 ms.
     */
    public void startRise(float from, float to, OnRiseListener listener) {
        startRise(from, to, (int) duration, listener);
    }

    private void run(final float start, final float end, long time, final NumberAnimationListener given) {
        // A count still running is cancelled first; its own cancelled flag then blocks its end
        // callbacks, so the old listener hears no end.
        if (animator != null) {
            animator.cancel();
        }
        // These are stored so that format judges the new range rather than one set earlier by the
        // setters.
        this.from = start;
        this.to = end;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setText(format(value));
            // given is fixed for this count, while onEnd is read anew at each step.
            NumberAnimationListener listener = given != null ? given : onEnd;
            if (listener != null) {
                listener.onUpdate(value, end);
                listener.onProgress(value, end);
                listener.onRangeChanged(value, end);
                listener.onAnimationUpdate(value, end);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each count has its own flag, so cancelling one count never silences the next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also calls onAnimationEnd after onAnimationCancel, and this flag
                // tells the two cases apart.
                if (cancelled) {
                    return;
                }
                // The text is set to exactly end, whatever the last step showed.
                setText(format(end));
                NumberAnimationListener listener = given != null ? given : onEnd;
                if (listener == null) {
                    return;
                }
                listener.onUpdate(end);
                listener.onEnd(end);
                listener.onValueChanged(end);
                listener.onAnimationEnd(end);
            }
        });
        // onStart is called synchronously, before the animator starts.
        NumberAnimationListener listener = given != null ? given : onEnd;
        if (listener != null) {
            listener.onStart(start, end);
        }
        animator.start();
    }

    private String format(float value) {
        // Example: 0 to 100 in mode 0 is whole, so 57.4 shows as 57; 0 to 2.5 is not whole, so
        // 1.254 shows as 1.25; mode 1 gives 57.40 even for 0 to 100.
        boolean whole = from == (int) from && to == (int) to;
        if (mode == 0 && whole) {
            return String.valueOf(Math.round(value));
        }
        // Locale.US keeps a point as the decimal separator whatever the device's language.
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the count on a view that has left the screen, and its cancelled
        // flag keeps the end callbacks from firing.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
