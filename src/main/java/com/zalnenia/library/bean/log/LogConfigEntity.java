package com.zalnenia.library.bean.log;

public class LogConfigEntity {
    //number of launch logs kept before they are sent
    private int num;

    public int getNum() {
        return num;
    }
}
