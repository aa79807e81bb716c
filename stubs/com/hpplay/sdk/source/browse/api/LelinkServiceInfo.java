/*
 * Stand-in for LelinkServiceInfo of the Lebo screen-casting SDK (com.hpplay.sdk.source), which no
 * reachable registry serves: a casting device found on the network. No casting devices are found
 * on this host, so none is ever made; only the members this app reads.
 */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String ip;
    private boolean connect;
    private boolean onLine;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public boolean isConnect() {
        return connect;
    }

    public boolean isOnLine() {
        return onLine;
    }
}
