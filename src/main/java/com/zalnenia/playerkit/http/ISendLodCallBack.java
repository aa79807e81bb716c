/*
 * Reports whether a send succeeded, or returns the failure object of type T.
 */
package com.zalnenia.playerkit.http;

public interface ISendLodCallBack<T> {

    void onSuccess();

    void onFailed(T object);

}
