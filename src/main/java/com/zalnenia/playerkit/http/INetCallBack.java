/*
 * Low-level callback for one request: its start with the URL, the raw OkHttp response or
 * exception, and feedback text.
 */
package com.zalnenia.playerkit.http;

import okhttp3.Call;
import okhttp3.Response;

public interface INetCallBack {

    void onStart(String url);

    void onSuccess(Call call, Response response);

    void onFailure(Call call, Exception e);

    void onFeedBack(String msg);
}
