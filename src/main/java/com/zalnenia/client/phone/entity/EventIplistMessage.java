/*
 * Carries one int of flags, set by the constructor and only read afterward.
 */
package com.zalnenia.client.phone.entity;

public class EventIplistMessage {
    private int flags;

    public int getFlags() {
        return flags;
    }

    public EventIplistMessage(int flags) {
        this.flags = flags;
    }
}
