/*
 * Stand-in for UMImage of Umeng's share SDK (com.umeng.socialize), which no reachable registry
 * serves: an image to share, from a bitmap, a drawable resource, a file or a URL, with an optional
 * thumbnail. Only the members this app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
