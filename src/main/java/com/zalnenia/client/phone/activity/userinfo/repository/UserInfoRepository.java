/*
 * Contract for fetching bind info, rest time and full user info by user id, and for reading or
 * writing a cached GlobalUserInfo under a key, with results delivered through UserInfoCallback.
 */
package com.zalnenia.client.phone.activity.userinfo.repository;

import com.zalnenia.client.phone.activity.userinfo.presenter2.UserInfoCallback;
import com.zalnenia.library.bean.user.GlobalUserInfo;

public interface UserInfoRepository {
    void getUserInfo(String userId, UserInfoCallback callback);
    void getRestTime(String userId, UserInfoCallback callback);

    void syncUserInfo(String userId, UserInfoCallback callback);
    void loadUserInfoCache(String cacheKey,UserInfoCallback callback);
    void putUserInfo(String cacheKey,GlobalUserInfo userInfo,UserInfoCallback callback);
}
