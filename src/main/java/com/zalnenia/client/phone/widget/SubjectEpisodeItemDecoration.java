/*
 * Offsets RecyclerView items by layout position and leaves the first item without offsets.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/****
 * 自定义item  SubjectEpisode Decoration
 */

public class SubjectEpisodeItemDecoration extends RecyclerView.ItemDecoration {
    private int topMargin;
    private int rightMargin;

    public SubjectEpisodeItemDecoration(int topMargin, int rightMargin) {
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildLayoutPosition(view);
        // Even positions from 2 up get a top margin, and every position except 0 gets a right
        // margin. Position 1 gets only the right margin; position 2 gets both.
        if (itemPosition != 0) {
            if (itemPosition % 2 == 0) {
                outRect.top = topMargin;
            }
        }
        if (itemPosition != 0) {
            outRect.right = rightMargin;
        }
    }
}
