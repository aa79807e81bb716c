/*
 * Holds two lists, ips and initSts, each with a plain getter and setter. Each setter keeps the
 * caller's list itself, and each field stays null until its setter runs.
 */
package com.zalnenia.library.bean.custom;

import java.util.List;

public class CustomAttrsEntity {

    private List<ChildIpEntity> ips;
    private List<HobbyTypeEntity> initSts;

    public List<ChildIpEntity> getIps() {
        return ips;
    }

    public void setIps(List<ChildIpEntity> ips) {
        this.ips = ips;
    }

    public List<HobbyTypeEntity> getInitSts() {
        return initSts;
    }

    public void setInitSts(List<HobbyTypeEntity> initSts) {
        this.initSts = initSts;
    }
}
