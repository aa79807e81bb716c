/*
 * Blurs a bitmap with a box filter run twice, first along rows and then along columns, on an int
 * ARGB pixel array that is written back at the end.
 */
package com.zalnenia.client.phone.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊：水平、竖直两次盒式模糊
 */
public class BlurHelper {

    /**
     * @param reuse true时直接在原图上模糊（原图须可修改），否则在副本上模糊
     */
    public static Bitmap blurBitmap(Bitmap source, int radius, boolean reuse) {
        // Blurs in place only when reuse is set and the source is mutable, otherwise a mutable
        // ARGB_8888 copy, which radius < 1 returns unblurred.
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, 1, w);
        // The second pass swaps roles: one line per column of h pixels spaced w apart, reading the
        // row-blurred temp and writing into pixels.
        blurPass(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向做盒式模糊：每条线有len个像素，相邻像素间隔step，共lines条线，线间隔lineStep
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 2, pixel 0
                // averages pixels 0 to 2 and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
