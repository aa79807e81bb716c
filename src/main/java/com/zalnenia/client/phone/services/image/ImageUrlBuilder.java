/*
 * Produces an image URL for a requested pixel width and height.
 */
package com.zalnenia.client.phone.services.image;

/**
 * Description : 根据宽高生成图片URL
 */
public interface ImageUrlBuilder {
    String buildUrl(int width, int height);
}
