/*
 * Plain holder for a scroll position and an offset value.
 */
package com.zalnenia.library.bean;

public class ScrollEntity {
    public int scrollPosition;
    public int scrollOffset;
}
