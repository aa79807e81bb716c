/*
 * Packs a view name, an int operation code and an optional untyped payload into one message. Each
 * field can be replaced afterwards through its setter, and readers must cast the payload to the
 * type they expect.
 */
package com.zalnenia.client.phone.entity;

public class EventGetDataMessage {

    private String view;
    private int operate;
    private Object object;

    public EventGetDataMessage(String view, int operate, Object object) {
        this.view = view;
        this.operate = operate;
        this.object = object;
    }

    /**
     * Leaves the payload null, so getObject returns null until setObject is called.
     */
    public EventGetDataMessage(String view, int operate) {
        this.view = view;
        this.operate = operate;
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

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
