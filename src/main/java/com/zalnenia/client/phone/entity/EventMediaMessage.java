/*
 * Carries one int of flags, set by the constructor and only read afterward.
 */
package com.zalnenia.client.phone.entity;

public class EventMediaMessage {
    private int flags;

    public int getFlags() {
        return flags;
    }

    public EventMediaMessage(int flags) {
        this.flags = flags;
    }
}
