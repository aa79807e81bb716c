/*
 * Static HTTP helper around a single OkHttpClient. init stores the header values and creates the
 * client, and it must run before any request, since the client starts out null. The GET helpers
 * add channel, ver and xfrom headers, run the call synchronously on the calling thread, and return
 * the body as a string, bytes or stream, or null when the status is not 2xx.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class NetworkClient {
    private static final String TAG = "u";
    private static okhttp3.OkHttpClient client;
    private static String channel;
    private static Context appContext;
    private static String version;
    private static String xFrom;

    public static void init(Context context, String version, String xFrom, String channel) {
        appContext = context;
        NetworkClient.version = version;
        NetworkClient.channel = channel;
        NetworkClient.xFrom = xFrom;
        // A repeated init still updates the header values but keeps the existing client.
        if (client != null) {
            return;
        }
        synchronized (okhttp3.OkHttpClient.class) {
            client = new okhttp3.OkHttpClient();
        }
    }

    /**
     * OkHttp rejects null header values, so init must have set all three fields to non-null
     * strings.
     */
    private static okhttp3.Request buildRequest(String url) {
        return new okhttp3.Request.Builder().url(url)
                .addHeader("channel", channel)
                .addHeader("ver", version)
                .addHeader("xfrom", xFrom)
                .build();
    }

    private static okhttp3.Response executeRequest(String url) throws IOException {
        okhttp3.Request request = buildRequest(url);
        return client.newCall(request).execute();
    }

    private static okhttp3.ResponseBody fetchResponseBody(String url) throws IOException {
        okhttp3.Response response = executeRequest(url);
        // isSuccessful covers status 200 to 299. Any other status closes the response and yields
        // null rather than an exception.
        if (response.isSuccessful()) {
            return response.body();
        }
        response.close();
        return null;
    }

    public static String getString(String url) throws IOException {
        okhttp3.ResponseBody body = fetchResponseBody(url);
        if (body != null) {
            // string() reads the whole body and closes it, which releases the connection.
            return body.string();
        }
        return null;
    }

    public static byte[] getBytes(String url) throws IOException {
        okhttp3.ResponseBody body = fetchResponseBody(url);
        if (body != null) {
            return body.bytes();
        }
        return null;
    }

    public static InputStream getStream(String url) throws IOException {
        okhttp3.ResponseBody body = fetchResponseBody(url);
        if (body != null) {
            // The caller owns this stream and must close it to release the connection.
            return body.byteStream();
        }
        return null;
    }

    /**
     * Unlike buildRequest, this POST carries none of the channel, ver or xfrom headers.
     */
    private static okhttp3.Request buildRequestWithBody(String url, okhttp3.RequestBody body) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(url).post(body);
        return builder.build();
    }

    private static String postForString(String url, okhttp3.RequestBody body) throws IOException {
        okhttp3.Request request = buildRequestWithBody(url, body);
        okhttp3.Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        }
        return null;
    }
}
