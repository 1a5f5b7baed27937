package app.clean.ui;

import android.view.MotionEvent;

/**
 * 影响手势的目标
 */
public interface GestureTarget {

    /**
     * 是否正在缩放
     */
    boolean isScaling();

    /**
     * 执行 MotionEvent
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * 设置手势监听
     */
    void setOnGestureListener(GestureListener listener);
}
