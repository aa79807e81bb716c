/*
 * Callback interface a login screen implements to receive each login or mobile operation's result
 * as a MsgInfo or LoginUserInfo, with one method per operation, plus a pair of methods to show and
 * hide loading.
 */
package com.zalnenia.client.phone.activity.login.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;

public interface LoginView {
    public void onMsgResult(MsgInfo reMsg);
    public void onLoginResult(LoginUserInfo reLoginUserInfo);

    public void onVerifyOldMobileResult(MsgInfo reMsg);
    public void onBindMobileResult(LoginUserInfo reLoginUserInfo);

    public void onModifyMobileResult(MsgInfo reMsg);
    public void onWxLoginResult(LoginUserInfo reLoginUserInfo);

    public void onBindThirdResult(LoginUserInfo userInfo);
    public void showLoading2();
    public void hideLoading2();
}
