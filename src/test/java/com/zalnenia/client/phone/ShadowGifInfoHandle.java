package com.zalnenia.client.phone;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Stands in on the JVM host for the native GIF decoder of android-gif-drawable (pl.droidsonroids.gif), whose library
 * libpl_droidsonroids_gif.so exists for Android only: the library is not loaded, and a GIF opened from the app's
 * resources cannot be decoded, which the app hears as the IOException a device gives for a GIF it cannot read.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("GIF decoding needs the native library of android-gif-drawable");
    }
}
