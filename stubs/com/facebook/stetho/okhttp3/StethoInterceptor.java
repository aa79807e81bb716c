/*
 * Stand-in for StethoInterceptor of stetho-okhttp3 (com.facebook.stetho), whose jar no reachable
 * registry serves. Stetho reports traffic to Chrome DevTools, which is not attached here: the
 * interceptor hands every request on unchanged.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
