package com.zalnenia.client.phone;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The screens' entry to Glide: with(context or dialog) gives the request manager of that screen
 * (its loads follow the screen's lifecycle); getManager(context).getRequestBuilder() starts a
 * bitmap load.
 */
public class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(Context context) {
        manager = Glide.with(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static ImageLoader getManager(Context context) {
        return new ImageLoader(context);
    }

    public RequestBuilder<Bitmap> getRequestBuilder() {
        return manager.asBitmap();
    }
}
