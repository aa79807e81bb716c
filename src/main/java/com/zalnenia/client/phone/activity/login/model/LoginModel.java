package com.zalnenia.client.phone.activity.login.model;

public interface LoginModel {

    void getSmsCode2(String mobile, int type, LoginCallback callback);

    void wxappLogin2(String code, LoginCallback callback);

    void mobileLogin2(String mobile, String code, LoginCallback callback);

    void verifyOldMobile2(String token, String mobile, String code, LoginCallback callback);

    void mobileModify2(String token, String mobile, String code, LoginCallback callback);

    void bindMobile2(String token, String mobile, String code, LoginCallback callback);

    void bindThird2(String token, String code, LoginCallback callback);
}
