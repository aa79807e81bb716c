/*
 * Pairs an icon resource id and a label with a SHARE_MEDIA value from the Umeng share library. The
 * empty constructor leaves share_media null.
 */
package com.zalnenia.client.phone.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatformEntity {
    public int ImgResId;
    public String name;

    public SHARE_MEDIA share_media;

    public SharePlatformEntity() {
    }

    public SharePlatformEntity(int imgResId, String name, SHARE_MEDIA media) {
        ImgResId = imgResId;
        this.name = name;
        share_media = media;
    }
}
