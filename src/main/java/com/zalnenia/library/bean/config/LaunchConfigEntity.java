/*
 * Holds two strings, desktopIcon and firstScreen, with plain accessors. Both stay null until set,
 * and their content is not checked.
 */
package com.zalnenia.library.bean.config;

public class LaunchConfigEntity {

    private String desktopIcon;
    private String firstScreen;

    public String getDesktopIcon() {
        return desktopIcon;
    }

    public void setDesktopIcon(String desktopIcon) {
        this.desktopIcon = desktopIcon;
    }

    public String getFirstScreen() {
        return firstScreen;
    }

    public void setFirstScreen(String firstScreen) {
        this.firstScreen = firstScreen;
    }
}
