/*
 * Glide factory that makes loaders turning an ImageUrlBuilder model into a stream of image bytes.
 */
package com.zalnenia.client.phone.services.image;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Description : 自定义图片加载工厂
 */
public class ImageUrlModelLoaderFactory implements ModelLoaderFactory<ImageUrlBuilder, InputStream> {

    @Override
    public void teardown() {

    }

    @NonNull
    @Override
    public ModelLoader<ImageUrlBuilder, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
        // The registry's GlideUrl-to-InputStream loader does the fetch; ImageUrlLoader only
        // supplies the URL built for the target size.
        return new ImageUrlLoader(factory.build(GlideUrl.class, InputStream.class));
    }
}
