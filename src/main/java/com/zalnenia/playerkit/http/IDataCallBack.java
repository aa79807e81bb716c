/*
 * Generic result callback for a data request. AuthController uses it with PlayInfoEntity and also
 * reports token-refresh progress through it.
 */
package com.zalnenia.playerkit.http;

import com.zalnenia.playerkit.bean.TokenEntity;

import okhttp3.Call;

public interface IDataCallBack<T> {

    void onStart(String msg);

    /**
     * AuthController sets connectionOrJsonException to 0 for connection errors and to 1 for JSON
     * errors.
     */
    void onFailure(Call response, int httpCode, int code, int connectionOrJsonException);

    void onSuccess(int httpCode, T entity);

    void onServiceFailure(int httpCode, String msg, int code);

    void onTokenRefreshStart();

    void onTokenRefreshSuccess(TokenEntity tokenEntity);

    void onTokenRefreshFailure(int httpCode, int code, int connectionOrJsonException);

    void onTokenRefreshServiceFailure(int httpCode, String msg, int code);

    void onFeedBack(String msg);

    void onCancel();

}
