/*
 * Callback contract between the user-info repository and a presenter: it receives HTTP errors
 * through onHttpErrorListener and one notification per loaded result (bind info, user info, rest
 * time, refreshed user info), and it can cancel pending requests.
 */
package com.zalnenia.client.phone.activity.userinfo.presenter2;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;

public interface UserInfoCallback extends
        onHttpErrorListener {

    void cancelRequests();

    void onBindInfoLoaded(BindUserInfo bindUserInfo);

    void onUserInfoLoaded(GlobalUserInfo userInfo);

    void onRestTimeLoaded(RestTimeEntity restTimeEntity);

    void onUserInfoRefreshed(GlobalUserInfo cacheUserInfo);
}
