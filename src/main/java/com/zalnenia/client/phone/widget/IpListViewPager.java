/*
 * A ViewPager whose width is that of its widest child. Each child is measured with unconstrained
 * width and the pager's own height spec. The pager is then measured at exactly the largest width
 * found.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自适应宽度ViewPager
 */
public class IpListViewPager extends ViewPager{
    public IpListViewPager(Context context) {
        super(context);
    }

    public IpListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        for(int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its natural width. With no children the width
            // stays 0.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int measuredWidth = child.getMeasuredWidth();
            if(measuredWidth>maxW){
                maxW=measuredWidth;
            }
        }

        int w = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY);
        // The width spec from the parent is not used, so the pager can be wider than the space its
        // parent offers.
        super.onMeasure(w, heightMeasureSpec);

    }
}
