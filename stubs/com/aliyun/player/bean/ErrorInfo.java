/*
 * Stand-in for ErrorInfo of the Aliyun player SDK (com.aliyun.player.bean), which no reachable
 * registry serves: an error's code, message and extra text.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    private ErrorCode code;
    private String msg;
    private String extra;

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
