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
        if (imageUrl.contains("<width>")) {
            imageUrl = imageUrl.replace("<width>", String.valueOf(width));
        }
        if (imageUrl.contains("<height>")) {
            imageUrl = imageUrl.replace("<height>", String.valueOf(height));
        }
        LogUtil.LogD("CustomImageSizeModelFutureStudio", "baseImgUrl : " + imageUrl);
        return imageUrl;
    }
}
