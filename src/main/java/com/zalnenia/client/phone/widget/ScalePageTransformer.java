/*
 * Scales ViewPager pages by their distance from the centre, shrinking neighbouring pages towards
 * MIN_SCALE.
 */
package com.zalnenia.client.phone.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager 放大缩小动画
 *
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {

    /**
     * 最大缩放倍数
     */
    public static final float MAX_SCALE = 1.0f;
    /**
     * 最小缩放倍数
     */
    public static final float MIN_SCALE = 0.9f;


    private boolean isFill;

    public ScalePageTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(View page, float position) {

        // The clamp keeps the scale between MIN_SCALE and MAX_SCALE even for pages more than one
        // width away.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // 缩放比例
        // 1-0.9
        float tempScale = position < 0 ? 1 + position : 1 - position;
        // 计算slope
        float slope = (MAX_SCALE - MIN_SCALE);
        // 起始点+变化率*变化的速度=这个view的scale
        //Y=KX+B
        float scaleValue = MIN_SCALE + tempScale * slope;
        // For example, position 0.5 gives tempScale 0.5 and a scale of 0.95. Without isFill only
        // the height shrinks.
        if (isFill) {
            page.setScaleX(scaleValue);
        }
        page.setScaleY(scaleValue);
    }
}
