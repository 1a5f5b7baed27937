/*
 * Draws a 270-degree arc, turns it 8 degrees every frame and schedules the next frame itself while
 * the view is visible.
 */
package com.belnodex.king.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The spinning wheel a page shows while it scans. */
public class PWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public PWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 6 dp width is converted to pixels, so the ring looks equally thick at any screen
        // density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2E7DF6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke, which is drawn centred on the arc,
        // inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // With a frame every 16 ms the arc turns about 500 degrees a second, and the modulo keeps
        // the angle below 360.
        angle = (angle + 8) % 360;
        // Once the view is hidden, no next frame is scheduled, so the loop stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
