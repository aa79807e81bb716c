/*
 * Builds a small floating overlay for casting: a FrameLayout with a rounded background drawable
 * and one TV image centred inside it. Both constructors run initView, so the view is complete
 * whether it is created in code or inflated from XML. The image is a square whose side comes from
 * ResolutionUtil.px2dp2pxWidth(120). No click handling is set here.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnenia.client.phone.R;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 投屏中的悬浮窗: 电视图标, 点击回到投屏播放器 (点击由 BaseActivity 设置)
 */
public class TvFloatWindowView extends FrameLayout {

    public TvFloatWindowView(Context context) {
        super(context);
        initView(context);
    }

    public TvFloatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(context);
        int size = resolutionUtil.px2dp2pxWidth(120);
        setBackgroundResource(R.drawable.corners_bg_for_audio_float_window_bg);
        ImageView tvImage = new ImageView(context);
        tvImage.setImageResource(R.drawable.player_dlna_tv_img);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        addView(tvImage, params);
    }
}
