/*
 * Turns base64 image text into bytes and bytes into a Bitmap; pass the result of base64ToBytes to
 * bytesToBitmap.
 */
package com.zalnenia.client.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * base64图片数据转Bitmap
 */
public class BitmapUtils {

    public static byte[] base64ToBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
