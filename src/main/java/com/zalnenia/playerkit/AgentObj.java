/*
 * Holds a current position as a plain string, with no checks on get or set.
 */
package com.zalnenia.playerkit;

public class AgentObj {

    private String currentPosition;

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }
}
