/*
 * Glide bitmap transformation that cuts the centred square out of the source, paints it as a
 * filled circle through a bitmap shader, and strokes a ring over its edge when a border is
 * configured. Only the two-argument constructor sets up the border; with the no-argument one,
 * borderPaint stays null and borderWidth stays 0, so only the circle is drawn.
 */
package com.zalnenia.client.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {

    private float borderWidth;

    private Paint borderPaint;

    public CircleBorderTransformation() {
    }

    public CircleBorderTransformation(int borderDp, int borderColor) {
        borderWidth = borderDp;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The square's side is the shorter edge minus half the border, truncated. A 200x300 source
        // with a border of 4 gives 198.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);

        // This centres the crop. For that example, x is (200 - 198) / 2 = 1 and y is (300 - 198) /
        // 2 = 51.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the bitmap. With r 99 and width 4, it draws at 97 and covers 95 to 99.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
