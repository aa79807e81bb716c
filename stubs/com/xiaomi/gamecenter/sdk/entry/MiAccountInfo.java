/*
 * Stand-in for MiAccountInfo of the Xiaomi game center SDK (com.xiaomi.gamecenter.sdk.entry),
 * which no reachable registry serves: a logged-in Xiaomi account. Only the members this app calls.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private String uid;
    private String sessionId;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
