/*
 * Holds an int flags value, a float value and a position. Only the flags are required at
 * construction.
 */
package com.zalnenia.client.phone.entity;

public class EventNoteMessage {
    private int flags;//状态值
    private float msg;
    private int position ;//设置位置

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * msg starts at 0.0f and position at 0 here, so a reader cannot tell an unset value from a
     * real zero.
     */
    public EventNoteMessage(int flags) {
        this.flags = flags;
    }

    public EventNoteMessage(int flags, float msg) {
        this.flags = flags;
        this.msg = msg;
    }

    public float getMsg() {
        return msg;
    }

    public void setMsg(float msg) {
        this.msg = msg;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
