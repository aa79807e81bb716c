/*
 * Gives each grid item a right gap of spacing and a bottom gap of spacing, except every
 * spanCount-th item by layout position.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EpisodeItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public EpisodeItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
        // For example, with spanCount 3, positions 2, 5 and 8 get no bottom gap.
        if((parent.getChildLayoutPosition(view) + 1) % spanCount == 0){
            outRect.bottom = 0;
        }else{
            outRect.bottom = spacing;
        }
    }
}
