/*
 * One entry of a weekly top list: id, name, head image and its topUV count, all read-only.
 */
package com.zalnenia.library.bean.video;

public class WeekTopEntity {
    private int id;
    private String name;
    private String headImgUrl;
    private int topUV;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getTopUV() {
        return topUV;
    }
}
