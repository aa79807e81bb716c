/*
 * Public int paid and boolean valid, defaulting to 0 and false.
 */
package com.zalnenia.library.bean.video;

public class PlayResInfo {
    public int paid;
    public boolean valid;

}
