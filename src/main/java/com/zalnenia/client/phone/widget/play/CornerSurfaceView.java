/*
 * SurfaceView that clips its drawing to a rounded rectangle covering the whole view before
 * drawing. The radius is fixed at 0, so the clip equals the view bounds; the last canvas is kept
 * in mCanvas.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class CornerSurfaceView extends SurfaceView {

    private ResolutionUtil resolutionUtil;
    private Canvas mCanvas;

    public CornerSurfaceView(Context context) {
        super(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public CornerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    public void draw(Canvas canvas) {
        mCanvas = canvas; //赋值当前画布
        Path path = new Path();
        // With radius 0 the rounded rectangle is a plain rectangle; a radius of 20 would cut
        // 20-unit arcs into each corner.
        float mRadius = 0f; //圆角大小
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CCW);
        // The clip must come before super.draw so that everything the superclass draws is limited
        // to the path.
        canvas.clipPath(path);
        super.draw(canvas);
    }
}
