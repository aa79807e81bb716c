package com.zalnenia.client.phone.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class NetworkClient {
    private static final String TAG = "u";
    private static okhttp3.z client;
    private static String channel;
    private static Context appContext;
    private static String version;
    private static String xFrom;

    public static void init(Context context, String version, String xFrom, String channel) {
        appContext = context;
        NetworkClient.version = version;
        NetworkClient.channel = channel;
        NetworkClient.xFrom = xFrom;
        if (client != null) {
            return;
        }
        synchronized (okhttp3.z.class) {
            client = new okhttp3.z();
        }
    }

    private static okhttp3.ac buildRequest(String url) {
        return new okhttp3.ac.a_2().a(url)
                .b("channel", channel)
                .b("ver", version)
                .b("xfrom", xFrom)
                .d();
    }

    private static okhttp3.ae executeRequest(String url) throws IOException {
        okhttp3.ac request = buildRequest(url);
        return client.newCall(request).b();
    }

    private static okhttp3.af fetchResponseBody(String url) throws IOException {
        okhttp3.ae response = executeRequest(url);
        if (response.d()) {
            return response.h();
        }
        return null;
    }

    public static String getString(String url) throws IOException {
        okhttp3.af body = fetchResponseBody(url);
        if (body != null) {
            return body.string();
        }
        return null;
    }

    public static byte[] getBytes(String url) throws IOException {
        okhttp3.af body = fetchResponseBody(url);
        if (body != null) {
            return body.bytes();
        }
        return null;
    }

    public static InputStream getStream(String url) throws IOException {
        okhttp3.af body = fetchResponseBody(url);
        if (body != null) {
            return body.byteStream();
        }
        return null;
    }

    private static okhttp3.ac buildRequestWithBody(String url, okhttp3.ad body) {
        okhttp3.ac.a_2 builder = new okhttp3.ac.a_2();
        builder.a(url).a(body);
        return builder.d();
    }

    private static String postForString(String url, okhttp3.ad body) throws IOException {
        okhttp3.ac request = buildRequestWithBody(url, body);
        okhttp3.ae response = client.newCall(request).b();
        if (response.d()) {
            return response.h().string();
        }
        return null;
    }
}
