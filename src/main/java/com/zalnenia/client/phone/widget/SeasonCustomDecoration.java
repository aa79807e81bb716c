/*
 * Gives every RecyclerView item the same right and bottom offsets.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * 系列专辑推荐分割线
 */
public class SeasonCustomDecoration extends RecyclerView.ItemDecoration {

    private int rightMargin;
    private int margin;

    public SeasonCustomDecoration(int rightMargin, int margin) {
        this.rightMargin = rightMargin;
        this.margin = margin;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect first, so left and top stay 0 and only right and bottom are
        // set here.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = rightMargin;
        outRect.bottom = margin;
    }
}
