/*
 * Spaces grid items by their column, taken as adapter position modulo spanCount. Two modes are
 * supported: edge-inclusive spacing and between-only spacing.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 宫格布局itemQ间隙
 */
public class GridMixSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horSpacing;
    private int verSpacing;
    private int spanCount;
    private boolean includeEdge;

    public GridMixSpacingItemDecoration(int spanCount, int horSpacing, int verSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horSpacing = horSpacing;
        this.verSpacing = verSpacing;
        this.includeEdge = includeEdge;
    }

    public GridMixSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // item column

        if (includeEdge) {
            // For example, with spanCount 3 and horSpacing 30, the left and right gaps for the
            // three columns are 30/10, 20/20 and 10/30. Each column gives up 40 in total, so every
            // column is the same width, and the gaps between columns are 30 like the edges.
            outRect.left = horSpacing - column * horSpacing / spanCount;
            outRect.right = (column + 1) * horSpacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = verSpacing;
            }
            outRect.bottom = verSpacing; // item bottom
        } else {
            // Without edges, every item, including the last column, gets the full right gap. Only
            // rows after the first get a top gap.
            outRect.right = horSpacing;
            if (position >= spanCount) {
                outRect.top = verSpacing; // item top
            }
        }
    }
}
