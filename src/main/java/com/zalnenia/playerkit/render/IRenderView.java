package com.zalnenia.playerkit.render;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A view the player renders the video into
 */
public interface IRenderView {

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    /**
     * @param scaleType as the player scale modes: 0 fill, 1 aspect fill, 2 aspect fit
     */
    void setScaleType(int scaleType);

    Bitmap doScreenShot();

    View getView();

    void release();
}
