/*
 * Item decoration for a grid that adds space below every item and to the right of each item except
 * those in the last column.
 */
package com.zalnenia.client.phone.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int rightSpace;
    private int bottomSpace;
    private int spanCount;

    public GridSpaceItemDecoration(int space, int spanCount) {
        this.configure(space, space, spanCount);
    }

    public GridSpaceItemDecoration(int rightSpace, int bottomSpace, int spanCount) {
        this.configure(rightSpace, bottomSpace, spanCount);
    }

    private void configure(int rightSpace, int bottomSpace, int spanCount) {
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.top = 0;
        outRect.bottom = bottomSpace;

        // Adding one makes positions 1-based so that multiples of spanCount mark the last column:
        // with spanCount 3, positions 0, 1 and 2 become 1, 2 and 3, and only the third gets no
        // right space. spanCount must be non-zero or the modulo throws.
        int position = parent.getChildLayoutPosition(view) + 1;
        if (position % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = rightSpace;
        }
    }

}
