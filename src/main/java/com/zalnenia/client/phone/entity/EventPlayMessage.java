/*
 * Describes a playback event by view name and operation code, with either an index or a what and
 * extra pair, depending on the constructor. No constructor sets all five fields, so any field left
 * out keeps the Java default: 0 for the ints and null for extra.
 */
package com.zalnenia.client.phone.entity;

public class EventPlayMessage {
    private String view;
    private int operate ;
    private int index;
    private int what;
    private String extra;

    /**
     * Only view and operate are set; index and what are 0, and extra is null.
     */
    public EventPlayMessage(String view, int operate) {
        this.view = view;
        this.operate = operate;
    }

    public EventPlayMessage(String view, int operate, int index) {
        this.view = view;
        this.operate = operate;
        this.index = index;
    }

    /**
     * This form leaves index at 0, so getIndex returns 0 for messages built this way.
     */
    public EventPlayMessage(String view, int operate, int what, String extra) {
        this.view = view;
        this.operate = operate;
        this.what = what;
        this.extra = extra;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
