/*
 * Spaces grid items to the right except in the last column and below except in the last row, so
 * the grid leaves no gap at its right and bottom edges.
 */
package com.zalnenia.client.phone.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShareSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int rightSpace;
    private int bottomSpace;
    private int spanCount;

    public ShareSpaceItemDecoration(int space, int spanCount) {
        this.configure(space, space, spanCount);
    }

    public ShareSpaceItemDecoration(int rightSpace, int bottomSpace, int spanCount) {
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

        int position = parent.getChildLayoutPosition(view);
        int totalCount = state.getItemCount();

        // The final row holds the remainder, or a full row when the count divides evenly. With 7
        // items and spanCount 3 this is 1, so positions 0 to 5 get bottom space and 6 does not;
        // with 6 items, positions 3 to 5 get none.
        int lastRowCount = totalCount % spanCount == 0 ? spanCount : totalCount % spanCount;
        if(position >= totalCount || position < (totalCount-lastRowCount)) {
            outRect.bottom = bottomSpace;
        } else {
            outRect.bottom = 0;
        }

        // Made 1-based only after the row check, which needs the 0-based value.
        position += 1;

        if (position % spanCount == 0) {
            outRect.right = 0;
        } else {
            outRect.right = rightSpace;
        }
    }

}
