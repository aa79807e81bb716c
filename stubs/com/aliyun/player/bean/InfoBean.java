/*
 * Stand-in for InfoBean of the Aliyun player SDK (com.aliyun.player.bean), which no reachable
 * registry serves: a piece of player information, its kind, value and message.
 */
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code = InfoCode.Unknown;
    private long extraValue;
    private String extraMsg;

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode code) {
        this.code = code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
