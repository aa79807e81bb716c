/*
 * Describes one sing package: id, name, cover, animated images and a labels value, plus a
 * selection flag.
 */
package com.zalnenia.library.bean.sing;

public class SingPkgEntity {
    private int id;
    private String name;
    private String coverUrl;
    private String dynamicImg;
    private String topicGif;
    private int labels;
    /**
     * The only field with a setter, so it is the one value callers change after the entity is
     * filled, for example to mark the chosen package in a list.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDynamicImg() {
        return dynamicImg;
    }

    public String getTopicGif() {
        return topicGif;
    }

    public int getLabels() {
        return labels;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
