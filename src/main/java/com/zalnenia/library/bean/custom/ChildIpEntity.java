/*
 * Holds an int id, a name, three image URLs (main, head and gray head) and an int newType code.
 * Every field except mainImg has a setter; mainImg can only be read, so it keeps whatever value
 * was filled in and can't be changed through this class.
 */
package com.zalnenia.library.bean.custom;

public class ChildIpEntity {
    private int id;
    private String name;
    private String mainImg;
    private String headImg;
    private String grayHeadImg;
    private int newType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGrayHeadImg() {
        return grayHeadImg;
    }

    public void setGrayHeadImg(String grayHeadImg) {
        this.grayHeadImg = grayHeadImg;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }
}
