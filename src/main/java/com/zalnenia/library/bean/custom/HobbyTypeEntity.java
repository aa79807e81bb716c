/*
 * Serializable record for one interest tag: a selection flag, a number, a name and three mapping
 * strings. Each field has a plain getter and setter, and nothing is checked or computed.
 */
package com.zalnenia.library.bean.custom;

import java.io.Serializable;

public class HobbyTypeEntity implements Serializable {
    /**
     * Starts false and changes only through setSelect. The getter is isSelect, so bean tools see a
     * property named select.
     */
    private boolean select;
    private String appMapping;          //兴趣标签判宝
    private String appMappingChecked;   //兴趣标签点击状态
    /**
     * An int, so an instance that never had it set reads 0 rather than null.
     */
    private int initiationNo;           //兴趣标签no
    private String name;                //兴趣名称
    private String ottMapping;          //ott对应兴趣类型

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getAppMapping() {
        return appMapping;
    }

    public void setAppMapping(String appMapping) {
        this.appMapping = appMapping;
    }

    public String getAppMappingChecked() {
        return appMappingChecked;
    }

    public void setAppMappingChecked(String appMappingChecked) {
        this.appMappingChecked = appMappingChecked;
    }

    public int getInitiationNo() {
        return initiationNo;
    }

    public void setInitiationNo(int initiationNo) {
        this.initiationNo = initiationNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOttMapping() {
        return ottMapping;
    }

    public void setOttMapping(String ottMapping) {
        this.ottMapping = ottMapping;
    }
}
