/*
 * Guards against repeated taps in two ways: a static check that flags any call within 1500 ms of
 * the one before, and a per-view request that wraps a click listener and drops taps closer
 * together than its interval, 1000 ms unless setInterval changes it. The view is held weakly, so
 * neither setup nor a later tap acts once it has been collected.
 */
package app.clean.ui;

import android.view.View;

import java.lang.ref.WeakReference;

public class OneClickHelper {

    public static long lastClickTime;
    public final static int MIN_DELAY_TIME = 1500;

    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        // Example: calls at 10000 and 11200 ms are 1200 apart, under 1500, so the second is
        // flagged as fast; the time is stored whether or not the call was fast.
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Mark As OneClickView
     *
     * @param view targetView
     * @return OneClickRequest
     */
    public static OneClickRequest with(View view) {
        return new OneClickRequest(view);
    }

    public static void test (View t) {
        with(t).click((v) -> {
        });
    }



    /*---------------------核心方法----------------------*/
    public static final class OneClickRequest {

        public final int DEFAULT_TIME = 1000;
        /**
         * Null until the first accepted tap, so the first tap always goes through.
         */
        public Long mLastClickTime;
        public int mTimes = DEFAULT_TIME;
        public WeakReference<View> mViewWeakReference;
        public OneClickRequest.ClickEvent mClickEvent;

        public OneClickRequest(View view) {
            this.mViewWeakReference = new WeakReference<>(view);
        }

        public void click(ClickEvent clickEvent) {
            mClickEvent = clickEvent;
            // If the view is already gone, the event is stored but no listener is attached.
            if (mViewWeakReference.get() == null) {
                return;
            }

            mViewWeakReference.get().setOnClickListener((View currentView) -> {
                if (mViewWeakReference.get() == null) {
                    return;
                }

                if (mLastClickTime != null) {
                    // Math.abs means a clock that moved backwards by less than the interval also
                    // blocks the tap.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < mTimes) {
                        return;
                    }
                }
                mLastClickTime = System.currentTimeMillis();

                if (mClickEvent != null) {
                    mClickEvent.click(mViewWeakReference.get());
                }
            });
        }

        /**
         * set click gap, MillisTime
         *
         * @param time MillisTime
         * @return 请求体
         */
        public OneClickRequest setInterval(int time) {
            // Zero or negative values are ignored and the current interval is kept.
            if (time > 0) {
                mTimes = time;
            }
            return this;
        }

        public interface ClickEvent {

            void click(View v);
        }
    }

    public void busyWait53() {
        for (int i = 0; i < 53; i++) {
        }
    }

    public void busyWait12() {
        for (int i = 0; i < 12; i++) {
        }
    }
}
