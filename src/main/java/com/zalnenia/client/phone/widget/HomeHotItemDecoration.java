/*
 * Grid spacing by layout position. Every row after the first gets verSpacing above it. Each item
 * except the last in a row of spanCount gets horSpacing on its right. For example, with spanCount
 * 2, positions 1, 3 and 5 get no right gap.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 宫格布局itemQ间隙
 */
public class HomeHotItemDecoration extends RecyclerView.ItemDecoration {

    private int horSpacing;
    private int verSpacing;
    private int spanCount;

    public HomeHotItemDecoration(int horSpacing, int verSpacing, int spanCount) {
        this.horSpacing = horSpacing;
        this.verSpacing = verSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if(position >= spanCount){
            outRect.top = verSpacing;
        }
        if((position + 1) % spanCount == 0){
            outRect.right = 0;
        }else{
            outRect.right = horSpacing;
        }
    }
}
