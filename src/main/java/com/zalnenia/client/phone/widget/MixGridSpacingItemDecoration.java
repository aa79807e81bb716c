/*
 * Grid decoration that gives each item a right gap of horSpacing and no left gap, and a top gap of
 * verSpacing from position spanCount-1 onward.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class MixGridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int spanCount;
    private int horSpacing;
    private int verSpacing;
    private int count=0;

    public MixGridSpacingItemDecoration( int spanCount,int horSpacing,int verSpacing,int count) {
        this.spanCount = spanCount;
        this.horSpacing = horSpacing;
        this.verSpacing = verSpacing;
        this.count=count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position=parent.getChildAdapterPosition(view);
        Log.i("getItemOffsets","count = "+count);
        outRect.left=0;
        outRect.right=horSpacing;
        Log.i("getItemOffsets","position = "+position+"    left = "+outRect.left+"   right = "+outRect.right);


        // With spanCount 3, positions 0 and 1 get no top gap and positions 2 onward get
        // verSpacing. The count field is only written to the log.
        if(position>=spanCount-1){
            outRect.top=verSpacing;
        }
    }
}
