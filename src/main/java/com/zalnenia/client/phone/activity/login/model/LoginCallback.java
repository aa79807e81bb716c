/*
 * Result callbacks for the login model: one success method per request kind, each carrying the
 * parsed response, plus onCancel, with error() inherited from onHttpErrorListener for failures.
 */
package com.zalnenia.client.phone.activity.login.model;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;

public interface LoginCallback extends onHttpErrorListener {

    void onCancel();

    void onSmsSent(MsgInfo msgInfo);

    void onLoginSucceeded(LoginUserInfo userInfo);

    void onVerifySucceeded(MsgInfo msgInfo);

    void onBindMobileSucceeded(LoginUserInfo userInfo);

    void onModifySucceeded(MsgInfo msgInfo);

    void onWxLoginSucceeded(LoginUserInfo userInfo);

    void onBindThirdSucceeded(LoginUserInfo userInfo);
}
