/*
 * Stand-in for IConnectListener of the Lebo screen-casting SDK (com.hpplay.sdk.source), which no
 * reachable registry serves: told when a casting device connects or disconnects.
 */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
