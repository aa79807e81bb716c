/*
 * Single-method callback that hands one string result back to its caller.
 */
package com.zalnenia.client.phone.utils;

public interface StringCallback {
    void onResult(String enPrivate);
}
