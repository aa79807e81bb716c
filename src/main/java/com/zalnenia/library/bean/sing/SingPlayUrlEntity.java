/*
 * Holds the single play address of a sing item, read through getPlayURL.
 */
package com.zalnenia.library.bean.sing;

public class SingPlayUrlEntity {
    private String playURL;

    public String getPlayURL() {
        return playURL;
    }
}
