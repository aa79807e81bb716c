/*
 * Stand-in for SHARE_MEDIA of Umeng's share SDK (com.umeng.socialize), which no reachable registry
 * serves: the share platforms this app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA;

    public String getName() {
        return name().toLowerCase();
    }
}
