/*
 * Screen contract used by DataPresenter: shows bind info, user info and rest time, and starts or
 * stops a loading indicator.
 */
package com.zalnenia.client.phone.activity.userinfo.view2;

import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;

public interface AdvertView {

    void showBindInfo(BindUserInfo bindInfo);

    void showUserInfo(GlobalUserInfo userInfo);

    void showRestTime(RestTimeEntity restTimeEntity);

    void showLoading2();

    void hideLoading2();
}
