/*
 * Holds one book page as plain fields with paired getters and setters: its text, image path, page
 * type, media path, a delay and the page's point elements. No method checks or converts a value,
 * so any rule on these fields lives with the code that fills or reads them.
 */
package com.zalnenia.client.phone.entity;

import java.util.List;

public class BookPageEntity {
    private String content;
    private String imgPath;
    //0: image, 1: gif
    private int pageType;
    private String mediaPath;
    private long delay;
    /**
     * The setter keeps the caller's list itself, so later edits to that list show here.
     */
    private List<BookPointsEntity.BookPointEntity> element;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public List<BookPointsEntity.BookPointEntity> getElement() {
        return element;
    }

    public void setElement(List<BookPointsEntity.BookPointEntity> element) {
        this.element = element;
    }
}
