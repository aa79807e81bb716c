package com.zalnenia.playerkit.utils;

import android.content.Context;

import java.io.File;
import java.net.URI;
import java.util.UUID;
import java.util.regex.Pattern;

public class SysUtils {

    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    /**
     * Log cache folder: the external cache when there is one, else the internal cache
     */
    public static File getDiskCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * A unique id for one request (callers hash it with MD5)
     */
    public static String prodReqId() {
        return UUID.randomUUID().toString() + System.nanoTime();
    }

    /**
     * Whether the host of the address is an IPv4 address, e.g. http://203.0.113.10/
     */
    public static boolean isIp(String url) {
        if (url == null) {
            return false;
        }
        String host;
        try {
            host = URI.create(url.trim()).getHost();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (host == null || !IPV4.matcher(host).matches()) {
            return false;
        }
        for (String part : host.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
