/*
 * Item decoration that adds a right gap of spacing pixels after each item, or, with includeEdge
 * false, leaves out the gap after the last item of each span group.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration{

    private int spacing;
    private int spanCount;
    private boolean includeEdge=true;


    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }



    public LinearSpacingItemDecoration( int spacing,int spanCount,boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // With includeEdge false, any item whose 1-based layout position is a multiple of spanCount
      // gets no right gap. For example, with spanCount 3, positions 2, 5 and 8 get 0. The
      // one-argument constructor keeps includeEdge true, so its spanCount of 0 is never used as a
      // divisor.
      if(!includeEdge){

          if((parent.getChildLayoutPosition(view)+1) % spanCount ==0){
              outRect.right=0;
          }else{
              outRect.right=spacing;
          }
      }else {
          outRect.right = spacing;
      }
    }
}
