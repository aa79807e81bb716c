/*
 * Mutable pair of an int no and a String name, each with a getter and a setter.
 */
package com.zalnenia.library.bean.audio;

public class AgeEntity {
    private int no;
    private String name;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
