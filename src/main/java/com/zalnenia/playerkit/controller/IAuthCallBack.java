/*
 * Events AuthController receives for one auth request: its start, the play-info success or
 * failure, the outcome of a token refresh, and feedback text.
 */
package com.zalnenia.playerkit.controller;

import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;

import okhttp3.Call;

public interface IAuthCallBack {
    void onAuthStart(String msg);

    void onAuthSuccess(int httpCode, PlayInfoEntity playInfoEntity);

    void onAuthFailed(Call response, int httpCode, String msg, int code);

    void onTokenRefreshSuccess(int code, TokenEntity tokenEntity);

    void onTokenRefreshFailed(Call response, int httpCode, String msg, int code);

    void onFeedBack(String msg);

}
