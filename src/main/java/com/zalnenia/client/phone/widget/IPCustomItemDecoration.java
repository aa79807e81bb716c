/*
 * Splits margin between columns. An item that is not first in a row of nums gets margin/2 on its
 * left, and the first item in each row gets margin/2 on its right. For example, with nums 2 and
 * margin 20, positions 0 and 1 get 10 each, which puts 20 between them.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IPCustomItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;
    private int nums;

    public IPCustomItemDecoration(int margin,int nums) {
        this.nums = nums;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call sets every side to zero, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) % nums != 0){
            outRect.left = margin/2;
        }else {
            outRect.right = margin/2;
        }
    }
}
