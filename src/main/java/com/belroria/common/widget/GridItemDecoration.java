/*
 * Offsets are worked out from the item's adapter position alone, together with space and
 * spanCount.
 */
package com.belroria.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns: space pixels between columns and between
 * rows, none on the outer edges. Items are assumed to take one span each.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;

    public GridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed, or not yet bound, has no adapter position and gets no offsets
        // here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same total width, so all cells stay the same size.
        outRect.left = column * space / spanCount;
        // For example, space 30 and spanCount 3 give left/right of 0/20, 10/10 and 20/0 for
        // columns 0 to 2, so each column gives up 20 pixels.
        outRect.right = space - (column + 1) * space / spanCount;
        // Only the first row has no gap above it.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
