package com.zalnenia.library.bean;

/**
 * Common part of every server response
 */
public class BaseEntity {
    //whether the request succeeded
    private boolean success;
    //server time
    private String curtime;

    public boolean isSuccess() {
        return success;
    }

    public String getCurtime() {
        return curtime;
    }

    //paging of a list result
    public static class Page {
        private boolean hasMore;

        public boolean isHasMore() {
            return hasMore;
        }
    }

    //error of a failed request
    public static class ResponseError {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
