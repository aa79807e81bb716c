/*
 * A SurfaceView that serves as an IRenderView and sizes itself through a MeasureHelper.
 * setVideoSize, setVideoRotation and setScaleType feed the helper, and onMeasure then takes the
 * width and height the helper computes. setVideoSize and setScaleType also request a new layout so
 * the change is applied. The SurfaceHolder callbacks only log the surface lifecycle; nothing else
 * here uses the holder.
 */
package com.zalnenia.playerkit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalnenia.playerkit.render.IRenderView;
import com.zalnenia.playerkit.render.MeasureHelper;

/**
 * 纯粹的SurfaceView + SurfaceHolder组合
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, IRenderView {

    private MeasureHelper mMeasureHelper;
    private SurfaceHolder surfaceHolder;

    public MySurfaceView(Context context) {
        super(context);
        initView();
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the helper exists before any measure pass or setter runs,
     * and the view registers itself as its own holder callback.
     */
    private void initView() {
        mMeasureHelper = new MeasureHelper();

        // 注册SurfaceHolder回调
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("MySurfaceView", "==========surfaceCreated==========");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("MySurfaceView", "==========surfaceChanged==========");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("MySurfaceView", "==========surfaceDestroyed==========");
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, leaving the last valid size and layout in place;
        // e.g. setVideoSize(0, 720) changes nothing.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // The helper gets the degree for measuring, and the view itself is turned by the same
        // degree through View.setRotation.
        mMeasureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper returns the width at index 0 and the height at index 1. super.onMeasure is
        // not called, so these values fully replace SurfaceView's own measuring.
        int[] measuredDimension = mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredDimension[0], measuredDimension[1]);
    }

    @Override
    public void setScaleType(int scaleType) {
        Log.i("@@@@", "scaleType = " + scaleType);
        mMeasureHelper.setScreenScale(scaleType);
        // requestLayout starts a new measure pass, which is how the new scale type reaches
        // onMeasure.
        requestLayout();
    }

    @Override
    public Bitmap doScreenShot() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {

    }
}
