package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/****
 * 自定义item cumbox Decoration
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; //列数
    private int spacingHor;//水平间隔
    private int spacingVer;//垂直间隔
    private boolean includeEdge;//是否包含边缘

    /**
     * @param spanCount   列数
     * @param spacingHor  水平间隔
     * @param spacingVer  垂直间隔
     * @param includeEdge 是否包含边
     */
    public SpacingItemDecoration(int spanCount, int spacingHor, int spacingVer,
            boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingHor = spacingHor;
        this.spacingVer = spacingVer;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);// item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacingHor - column * spacingHor / spanCount;
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacingHor / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.bottom = spacingVer;
        } else {
            outRect.right = spacingHor;
            outRect.bottom = spacingVer;
        }

    }
}
