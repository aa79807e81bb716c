package com.zalnenia.client.phone.activity.login.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;

public interface LoginView {
    public void onMsgResult(MsgInfo reMsg);
    public void onLoginResult(LoginUserInfo reLoginUserInfo);

    public void onVerifyOldMobileResult(MsgInfo reMsg);
    public void onBindMobileResult(LoginUserInfo reLoginUserInfo);

    public void onMsgComplete(MsgInfo reMsg);
    public void onLoginComplete(LoginUserInfo reLoginUserInfo);

    public void onUserInfoUpdated(LoginUserInfo userInfo);
    public void showLoading2();
    public void hideLoading2();
}
