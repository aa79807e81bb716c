/*
 * Read-only id, name, descp and mainImg, plus a select flag. select is the only field with a
 * setter, so it carries selection state kept in the app.
 */
package com.zalnenia.library.bean.english;

public class EnglishClass {
    private int id;
    private String name;
    private String descp;
    private String mainImg;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescp() {
        return descp;
    }

    public String getMainImg() {
        return mainImg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
