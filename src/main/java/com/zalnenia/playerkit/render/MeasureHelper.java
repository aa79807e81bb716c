package com.zalnenia.playerkit.render;

import android.view.View;

/**
 * Measures a render view for the video size, rotation and scale mode
 * (the player scale modes: 0 fill the view, 1 keep the ratio and fill (crop), 2 keep the ratio and fit)
 */
public class MeasureHelper {

    private static final int SCALE_TO_FILL = 0;
    private static final int SCALE_ASPECT_FILL = 1;

    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int screenScale = 2;

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoRotation(int degree) {
        this.videoRotation = degree;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    /**
     * @return the measured width and height
     */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoRotation == 90 || videoRotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0 || screenScale == SCALE_TO_FILL) {
            return new int[]{width, height};
        }
        boolean wider = (long) videoWidth * height > (long) width * videoHeight;
        if (wider == (screenScale == SCALE_ASPECT_FILL)) {
            width = (int) ((long) height * videoWidth / videoHeight);
        } else {
            height = (int) ((long) width * videoHeight / videoWidth);
        }
        return new int[]{width, height};
    }
}
