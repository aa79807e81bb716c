package com.zalnenia.client.phone.activity.login.model;

public interface LoginModel {

    void getSmsCode2(String mobile, int type, LoginCallback callback);

    void wxappLogin2(String code, LoginCallback callback);

    void mobileLogin2(String mobile, String code, LoginCallback callback);

    void verifyOldMobile2(String oldMobile, String oldCode, String mobile, LoginCallback callback);

    void mobileModify2(String newMobile, String newCode, String mobile, LoginCallback callback);

    void bindMobile2(String mobile, String code, String openId, LoginCallback callback);

    void bindThird2(String userId, String openId, LoginCallback callback);
}
