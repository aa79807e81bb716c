/*
 * One device signed in to the account, with its id, name, last login text and a flag for the
 * device that made the request.
 */
package com.zalnenia.library.bean.user;

public class DeviceInfo {
    private String udid;
    private String udName;
    private String lastLogin;
    //the device making the request
    private boolean current;

    public String getUdid() {
        return udid;
    }

    public String getUdName() {
        return udName;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public boolean isCurrent() {
        return current;
    }
}
