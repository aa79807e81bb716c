/*
 * Connects UserInfoRepositoryImpl to an AdvertView. Each load method passes this presenter as the
 * callback, so repository results come back through the UserInfoCallback methods and go on to the
 * view. The loading indicator started by loadUserInfo is stopped only by onBindInfoLoaded or
 * error, not by onUserInfoLoaded.
 */
package com.zalnenia.client.phone.activity.userinfo.presenter2;

import com.zalnenia.client.phone.activity.userinfo.repository.UserInfoRepositoryImpl;
import com.zalnenia.client.phone.activity.userinfo.view2.AdvertView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;

public class DataPresenter implements UserInfoCallback {

    private AdvertView view;
    private final UserInfoRepositoryImpl model;
    /**
     * putUserInfo writes under this key and loadUserInfoCache reads under it, so both must use the
     * same key for the cache to be found.
     */
    private final String cacheKey = "setting_user_info_cache";

    public DataPresenter(AdvertView view) {
        this.view = view;
        model = new UserInfoRepositoryImpl();
    }

    public void loadUserInfo(String memberId) {
        view.showLoading2();
        model.getUserInfo(memberId, this);
    }

    public void loadBindInfo(String memberId) {
        // Asks only for rest time; the result arrives in onRestTimeLoaded.
        model.getRestTime(memberId, this);
    }

    public void refreshUserInfo(String memberId) {
        // When offline, cached info is requested first; syncUserInfo is still called either way.
        if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
            model.loadUserInfoCache(cacheKey, this);
        }
        model.syncUserInfo(memberId, this);
    }

    @Override
    public void onBindInfoLoaded(BindUserInfo bindUserInfo) {
        view.hideLoading2();
        view.showBindInfo(bindUserInfo);
    }

    @Override
    public void onRestTimeLoaded(RestTimeEntity restTimeEntity) {
        view.showRestTime(restTimeEntity);
    }

    @Override
    public void onUserInfoLoaded(GlobalUserInfo userInfo) {
        // Only non-null info is cached, but the view is still handed null.
        if (userInfo != null) {
            model.putUserInfo(cacheKey, userInfo, this);
        }
        view.showUserInfo(userInfo);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests() {
        model.clearDisposables();
    }

    /**
     * 刷新会员信息
     */
    @Override
    public void onUserInfoRefreshed(GlobalUserInfo userInfo) {
        // Unlike onUserInfoLoaded, this never writes to the cache.
        view.showUserInfo(userInfo);
    }

    /**
     * 错误回调
     */
    @Override
    public void error() {
        view.hideLoading2();
    }
}
