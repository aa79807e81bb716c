/*
 * Builds an image URL by filling width and height placeholders in a template string.
 */
package com.zalnenia.client.phone.services.image;

import android.text.TextUtils;

import com.zalnenia.library.utils.LogUtil;

public class CustomImageSizeModel implements ImageUrlBuilder {
    String imageUrl;

    public CustomImageSizeModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String buildUrl(int width, int height) {
        if(TextUtils.isEmpty(imageUrl)){
            return "";
        }
        // replace swaps every occurrence, so img_<width>x<height>.jpg with 300 and 200 becomes
        // img_300x200.jpg; a null or empty template yields an empty string.
        String url = imageUrl;
        if (url.contains("<width>")) {
            url = url.replace("<width>", String.valueOf(width));
        }
        if (url.contains("<height>")) {
            url = url.replace("<height>", String.valueOf(height));
        }
        LogUtil.LogD("CustomImageSizeModelFutureStudio", "baseImgUrl : " + url);
        return url;
    }
}
