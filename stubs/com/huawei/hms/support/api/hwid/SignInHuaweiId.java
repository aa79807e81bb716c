/*
 * Stand-in for SignInHuaweiId of Huawei's HMS SDK (com.huawei.hms.support.api.hwid), which no
 * reachable registry serves: a signed-in Huawei account. Only the members this app calls.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
