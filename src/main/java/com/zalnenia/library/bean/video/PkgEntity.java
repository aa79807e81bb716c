/*
 * One video package in a list: its id, name, main image and a label value where 1 marks a new
 * package. All fields are read-only.
 */
package com.zalnenia.library.bean.video;

public class PkgEntity {
    private int id;
    private String name;
    private String mainImg;
    //1: new
    private int newLabel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public int getNewLabel() {
        return newLabel;
    }
}
