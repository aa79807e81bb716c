/*
 * Holds a login result: a token, a new flag, the bound user and user-device info, each set and
 * read independently.
 */
package com.zalnenia.library.bean.user;

import com.zalnenia.library.bean.Token;

public class LoginUserInfo {
    private Token token;
    private boolean hasNew;
    /**
     * The field is named user while its accessors are getBindUserInfo and setBindUserInfo, so
     * field-based and accessor-based mappings see different names.
     */
    private BindUserInfo user;
    private UserDeviceEntity udInfo;

    public UserDeviceEntity getUdInfo() {
        return udInfo;
    }

    public void setUdInfo(UserDeviceEntity udInfo) {
        this.udInfo = udInfo;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public BindUserInfo getBindUserInfo() {
        return user;
    }

    public void setBindUserInfo(BindUserInfo user) {
        this.user = user;
    }
}
