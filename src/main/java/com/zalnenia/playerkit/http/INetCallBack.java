package com.zalnenia.playerkit.http;

import okhttp3.ae;
import okhttp3.e;

public interface INetCallBack {

    void onStart(String url);

    void onSuccess(e call, ae response);

    void onFailure(e call, Exception e);

    void onFeedBack(String msg);
}
