/*
 * Passes an alpha value and an at-top flag while a subject list scrolls.
 */
package com.zalnenia.client.phone.widget.listener;

public interface SubjectListScrollListener {
    void changeAlpha(int alpha, boolean isTop);
}
