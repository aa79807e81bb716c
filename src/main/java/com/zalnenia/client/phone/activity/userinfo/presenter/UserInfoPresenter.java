/*
 * Drives the user-info screen. Each request method hands the call to an AccountModelImpl with the
 * presenter as listener, and each listener callback passes the result on to the UserInfoView. Some
 * requests show a loading indicator first. The callbacks for child info, bound user info, login
 * and third-party binding hide it, as does error(); the rest pass results through without touching
 * it. release() clears the model's subscriptions but keeps the view reference.
 */
package com.zalnenia.client.phone.activity.userinfo.presenter;

import com.zalnenia.client.phone.activity.account.model.AccountModelImpl;
import com.zalnenia.client.phone.activity.userinfo.view.UserInfoView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;
import java.util.Map;

/**
 * UserInfo presenter层
 */

public class UserInfoPresenter implements UserInfoListener {

    private final AccountModelImpl accountModel;

    private UserInfoView userView;

    public UserInfoPresenter(UserInfoView view) {
        this.userView = view;
        accountModel = new AccountModelImpl();
    }

    public void loadUserInfo(String token) {
        userView.showLoading();
        accountModel.loadUserInfo(token, this);
    }

    /**
     * 获取绑定用户信息
     */
    public void loadBindInfo(String token) {
        // Unlike loadUserInfo, this shows no loading indicator, although showBindUserInfo hides
        // one when its result arrives.
        accountModel.syncUserInfo(token, this);
    }

    /**
     * Sends a map of child attributes through saveChildAttrs. Not the same as saveSetting below,
     * which sends a SettingEntity.
     */
    public void saveSettings(String token, Map<String, String> attrs) {
        accountModel.saveChildAttrs(token, attrs, this);
    }

    public void updateChild(String token, ChildInfo child) {
        userView.showLoading();
        accountModel.saveChildInfo(token, child, this);
    }

    public void saveSetting(String token, SettingEntity settingInfo) {
        accountModel.saveSetting(token, settingInfo, this);
    }

    /**
     * 同步播放记录信息至服务器
     */
    public void uploadPlayRecords(String uid, List<PlayRecordEntity> recordOperates) {
        // Keyed by uid rather than by token, as loadPlayRecords is too.
        accountModel.uploadPlayRecords(uid, recordOperates, this);
    }

    /**
     * 从服务器拉取播放记录信息
     */
    public void loadPlayRecords(String uid) {
        accountModel.fetchPlayRecords(uid, this);
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(String code) {
        userView.showLoading();
        accountModel.loginWithWechat(code, this);
    }

    /**
     * 传递授权信息 进行绑定
     */
    public void bindUser(String token, String userid) {
        userView.showLoading();
        accountModel.bindThirdParty(token, userid, this);
    }

    @Override
    public void showBindUserInfo(BindUserInfo bindUserInfo) {
        userView.hideLoading();
        userView.showBindUserInfo(bindUserInfo);
    }

    @Override
    public void showGlobalUserInfo(GlobalUserInfo globalUserInfo) {
        // Passes the result through without hiding the loading indicator.
        userView.showGlobalUserInfo(globalUserInfo);
    }

    @Override
    public void showMessage(MsgInfo msgInfo) {
        userView.showMessage(msgInfo);
    }

    @Override
    public void showChildInfo(ChildInfo childInfo) {
        userView.hideLoading();
        userView.showChildInfo(childInfo);
    }

    @Override
    public void showSaveSettingResult(MsgInfo msgInfo) {
        userView.showSaveSettingResult(msgInfo);
    }

    @Override
    public void showUploadPlayRecordsResult(MsgInfo msgInfo) {
        userView.showUploadPlayRecordsResult(msgInfo);
    }

    @Override
    public void showPlayRecords(List<PlayRecordEntity> playRecordEntityList) {
        userView.showPlayRecords(playRecordEntityList);
    }

    @Override
    public void showLoginUserInfo(LoginUserInfo loginUserInfo) {
        userView.hideLoading();
        userView.showLoginUserInfo(loginUserInfo);
    }

    @Override
    public void showBindThirdPartyResult(LoginUserInfo loginUserInfo) {
        userView.hideLoading();
        userView.showBindThirdPartyResult(loginUserInfo);
    }

    @Override
    public void error() {
        userView.hideLoading();
    }

    /**
     * Only the model's subscriptions are cleared; userView is still referenced afterwards.
     */
    public void release() {
        accountModel.clearDisposables();
    }

}
