/*
 * Pairs a feedback type label, fixed at construction, with a selection mark that setSelect can
 * change at any later time.
 */
package com.zalnenia.client.phone.entity;

public class FeedbackTypeEntity {
    private String type;
    private boolean select;

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public FeedbackTypeEntity(String type, boolean select) {
        this.type = type;
        this.select = select;
    }
}
