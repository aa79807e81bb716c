/*
 * Holds what one guide page shows: two int resource ids and two strings. The four-argument
 * constructor sets them; the empty one leaves 0 and null.
 */
package com.zalnenia.client.phone.entity;

public class GuidePageEntity {
    public int bgResId;//背景
    public int pageResId;//放的是整个可动人物部分
    public String title;
    public String desc;

    public GuidePageEntity() {
    }

    public GuidePageEntity(int bgResId, int pageResId, String title, String desc) {
        this.bgResId = bgResId;
        this.pageResId = pageResId;
        this.title = title;
        this.desc = desc;
    }
}
