/*
 * Spaces the cells of a grid by giving every item the same inset on all four sides.
 */
package app.clean.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap of the given dp around each cell of a grid. */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpaceDecoration(Context context, int spaceDp) {
        // Converts dp to pixels with truncation: 8 dp at density 2.75 gives 22 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half the gap, so two neighbours make a full gap while the outer edges get
        // only half. 22 px becomes 11 per side; an odd 23 also becomes 11.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
