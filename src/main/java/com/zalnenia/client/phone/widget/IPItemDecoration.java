/*
 * Sets offsets for an IpListAdapter list. Every item gets spacing2 on its right. Items of view
 * type 1 get firstItemMargin on their left. All other items alternate top gaps by position parity,
 * and which parity gets the gap depends on whether the adapter reports hasNewBigItem.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnenia.client.phone.adapter.IpListAdapter;

public class IPItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spacing2;//横轴，同一列item之间的间隔
    private int firstItemMargin;
    private int smallItemLeftMargin;

    public IPItemDecoration(int spacing, int spacing2, int firstItemMargin, int smallItemLeftMargin) {
        this.spacing = spacing;
        this.spacing2 = spacing2;
        this.firstItemMargin = firstItemMargin;
        this.smallItemLeftMargin = smallItemLeftMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing2;
        int position = parent.getChildLayoutPosition(view);
        // This cast needs the RecyclerView's adapter to be an IpListAdapter. Any other adapter
        // throws ClassCastException here.
        IpListAdapter adapter = (IpListAdapter) parent.getAdapter();
        if (adapter.getItemViewType(position) == 1) {
            outRect.left = firstItemMargin;
        } else {
            if (adapter.hasNewBigItem()) {
                // With a big item, odd positions get no top gap and even positions get spacing.
                // Without one, the parity is reversed.
                if (position % 2 == 1) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing;
                }
            } else {
                if (position % 2 == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing;
                }
                // Without a big item, positions 0 and 1 also get smallItemLeftMargin on their
                // left.
                if (position < 2){
                    outRect.left = smallItemLeftMargin;
                }
            }
        }
    }
}
