/*
 * Wraps a single int type code; what each value means is decided by the code that creates and
 * reads the event.
 */
package com.zalnenia.client.phone.entity;

public class MessageEvent {

    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
