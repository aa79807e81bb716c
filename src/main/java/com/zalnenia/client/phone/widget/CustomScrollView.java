/*
 * Turns vertical scroll offset into an alpha in the range 0 to 1 and reports it to one listener.
 * The value is 0 at the top, rises linearly up to a threshold and stays at 1 past it.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The threshold is recomputed on every scroll event from the fixed value 290 through
        // ResolutionUtil's px2dp2pxHeight.
        int alphaHeight = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance()).px2dp2pxHeight(290);
        if(onScrollViewListener != null){
            if(t==0){
                onScrollViewListener.onAlphaChange(0);
            }else if(t <= alphaHeight){
                // This uses float division. For example, if alphaHeight is 580 and t is 145, the
                // listener gets 0.25.
                onScrollViewListener.onAlphaChange((float) t / (float)alphaHeight);
            }else{
                onScrollViewListener.onAlphaChange(1);
            }
        }
    }

    private OnScrollViewListener onScrollViewListener;

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    public interface OnScrollViewListener {
        void onAlphaChange(float alpha);
    }
}
