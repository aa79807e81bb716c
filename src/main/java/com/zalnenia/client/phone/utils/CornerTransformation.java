/*
 * Glide transformation that center-crops an image to the target size, then redraws it through a
 * bitmap shader as a rounded rectangle and fills back square corners for any corner switched off
 * with setCorners. equals, hashCode and updateDiskCacheKey all derive from the radius and the four
 * corner flags, so Glide keeps differently configured instances apart in its caches.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 先居中截切，再给选定的角加圆角（radius单位dp）
 */
public class CornerTransformation extends BitmapTransformation {

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransformation(Context context, float radius) {
        // Stored in pixels as the dp value times the screen density, e.g. 8 dp at density 3 gives
        // 24 px.
        this.radius = context.getResources().getDisplayMetrics().density * radius;
    }

    /**
     * 哪些角是圆角
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The output bitmap comes from Glide's bitmap pool so its memory can be reused.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Painting with a CLAMP shader of the cropped source draws the image itself, clipped to
        // the rounded shape.
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        // 不要圆角的角补成直角
        if (!leftTop) {
            // A radius-sized square drawn with the same shader paint puts that corner of the image
            // back, making it square again.
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0f, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0f, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransformation)) {
            return false;
        }
        CornerTransformation other = (CornerTransformation) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same values that equals compares, so equal instances hash alike.
        return getKey().hashCode();
    }

    private String getKey() {
        return "CornerTransformation:" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the key string into Glide's disk cache key, so results for different radii or
        // corners are stored apart on disk.
        messageDigest.update(getKey().getBytes());
    }
}
