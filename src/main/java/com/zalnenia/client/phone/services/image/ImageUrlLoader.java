package com.zalnenia.client.phone.services.image;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Description : 根据URL加载图片
 */
public class ImageUrlLoader extends BaseGlideUrlLoader<ImageUrlBuilder> {
    @Override
    protected String getUrl(ImageUrlBuilder model, int width, int height, Options options) {
        return buildUrl(model, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ImageUrlBuilder model) {
        return canHandle(model);
    }

    /**
     * Constructor for a Glide url loader that uses the given {@link ModelLoader} for
     * {@link com.bumptech.glide.load.model.GlideUrl GlideUrls}.
     *
     * @param urlLoader A model loader for generating GlideUrls.
     */
    protected ImageUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    protected String buildUrl(ImageUrlBuilder model, int width, int height, Options options) {
        return model.buildUrl(width, height);
    }

    public boolean canHandle(@NonNull ImageUrlBuilder model) {
        return false;
    }
}
