/*
 * Bundles a user's settings, bound user, child, string attributes and coupon stats into one
 * Serializable object whose parts are only replaced whole by setters, never merged.
 */
package com.zalnenia.library.bean.user;

import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.setting.SettingEntity;

import java.io.Serializable;
import java.util.Map;

public class GlobalUserInfo implements Serializable {
    /**
     * Serializing this object also serializes every non-null referenced object, so each must be
     * serializable itself; SettingEntity and CouponsInfo are, and attrs depends on which Map
     * implementation is stored.
     */
    private SettingEntity setting;
    private BindUserInfo user;
    private ChildInfo child;
    /**
     * getAttrs returns the stored map itself, so edits made through it change this object.
     */
    private Map<String, String> attrs;
    private CouponsInfo couponsStats;

    public CouponsInfo getCouponsStats() {
        return couponsStats;
    }

    public void setCouponsStats(CouponsInfo couponsStats) {
        this.couponsStats = couponsStats;
    }

    public ChildInfo getChild() {
        return child;
    }

    public void setChild(ChildInfo child) {
        this.child = child;
    }

    public SettingEntity getSetting() {
        return setting;
    }

    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public BindUserInfo getUser() {
        return user;
    }

    public void setUser(BindUserInfo user) {
        this.user = user;
    }

    public Map<String, String> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }

}
