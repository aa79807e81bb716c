/*
 * VideoView that overrides its measured size only on devices SysUtil reports as all-screen. There,
 * a size given through setMeasure wins; otherwise the view becomes a square as wide as the width
 * spec. On other devices VideoView's own measurement stands.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.SysUtil;

/**
 * 可指定测量尺寸的视频播放控件
 */

public class MyVideoView extends VideoView {

    private int width;
    private int height;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both values must be positive to take effect; zero or a negative value in either one falls
     * back to the square size.
     */
    public void setMeasure(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //全面屏适配
        if (!SysUtil.isAllScreenDevice(ZalneNiaApplication.getInstance())) return;

        //已指定尺寸时使用指定尺寸，否则按宽度显示为正方形
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width spec of 1080 px with no size set gives a 1080 by 1080 view.
        int height = width;
        if (this.width > 0 && this.height > 0) {
            width = this.width;
            height = this.height;
        }
        setMeasuredDimension(width, height);
    }
}
