package com.zalnenia.client.phone;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers {@link InetAddresses#isNumericAddress} as a device does: true only for an IPv4 or IPv6 literal. Robolectric's
 * own answers true for a host name such as "localhost", and the OSS SDK then takes the log-upload endpoint for an IP.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return com.google.common.net.InetAddresses.isInetAddress(address);
    }
}
