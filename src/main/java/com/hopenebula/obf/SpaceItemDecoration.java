/*
 * Leaves a fixed gap after every list item, bottom for vertical lists and right otherwise, and
 * paints that gap in one colour.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given dp after each item, filled with a colour (orientation 1: vertical list). */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    /**
     * Gap in pixels, converted once from dp here so layout and drawing never repeat the
     * conversion.
     */
    private final int space;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(Context context, int orientation, int spaceDp, int color) {
        this.orientation = orientation;
        this.space = DensityUtil.dp2px(context, spaceDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom offset is set, and the last item gets it too, so the list also ends
            // with one gap.
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Draws in the strip getItemOffsets reserved; ItemDecoration.onDraw paints before the
        // items, so the colour lies under them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Rectangle from the child's bottom edge down by space pixels, across the child's
                // full width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            }
        }
    }
}
