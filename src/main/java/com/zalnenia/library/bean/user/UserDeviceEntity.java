package com.zalnenia.library.bean.user;

import java.util.List;

public class UserDeviceEntity {
    //true when the account has reached its device limit
    private boolean topLimit;
    private String msg;
    private List<DeviceInfo> list;

    public boolean isTopLimit() {
        return topLimit;
    }

    public String getMsg() {
        return msg;
    }

    public List<DeviceInfo> getList() {
        return list;
    }
}
