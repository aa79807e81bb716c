/*
 * get(url, callback) starts a new thread for each call, and that thread runs the private blocking
 * get. The result is then posted to a Handler on the main looper, so onResponse runs on the main
 * thread even when get is called from a worker thread. A caller gets null for any failure and
 * cannot tell a non-200 reply from a network error or an exception.
 */
package com.dratara.mxupdateandroidmodule.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The module's GET request: read on a worker thread, answered on the main thread with the body, or
 * with null when the request fails or the server does not answer 200.
 */
public class AsynNetUtils {

    public interface Callback {
        void onResponse(String response);
    }

    public static void get(final String url, final Callback callback) {
        // The Handler is bound to the main looper explicitly, so the calling thread does not need
        // a looper of its own.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = get(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }).start();
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10000 ms, so a server that never accepts the connection yields
            // null after about 10 s, and each stalled read is cut off after another 10 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
