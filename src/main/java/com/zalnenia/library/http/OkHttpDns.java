package com.zalnenia.library.http;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The DNS of the app's OkHttp clients: resolves through the system and keeps the IPv4 addresses of
 * each host, which the players use as standby addresses of a play url (getIps)
 */
public class OkHttpDns implements Dns {

    private static OkHttpDns instance;
    private final Map<String, String[]> hostIps = new ConcurrentHashMap<>();

    private OkHttpDns(Context context) {
    }

    public static synchronized OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        List<String> ips = new ArrayList<>();
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                ips.add(address.getHostAddress());
            }
        }
        if (!ips.isEmpty()) {
            hostIps.put(hostname, ips.toArray(new String[0]));
        }
        return addresses;
    }

    /**
     * @return the IPv4 addresses last resolved for the host, null when it was not resolved yet
     */
    public String[] getIps(String host) {
        return host == null ? null : hostIps.get(host);
    }
}
