package com.zalnenia.library.bean;

/**
 * Message returned by calls without data: "success" when they succeed
 */
public class MsgInfo {
    public String msg;

    public String getMsg() {
        return msg;
    }
}
