/*
 * Login network operations, each taking the request arguments and a LoginCallback that receives
 * the outcome; the methods return nothing, so results arrive only through the callback.
 */
package com.zalnenia.client.phone.activity.login.model;

public interface LoginModel {

    void getSmsCode(String mobile, int type, LoginCallback callback);

    void wxappLogin(String code, LoginCallback callback);

    void mobileLogin(String mobile, String code, LoginCallback callback);

    void verifyOldMobile(String token, String mobile, String code, LoginCallback callback);

    void mobileModify(String token, String mobile, String code, LoginCallback callback);

    void bindMobile(String token, String mobile, String code, LoginCallback callback);

    void bindThird(String token, String code, LoginCallback callback);
}
