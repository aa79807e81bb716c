/*
 * Relays setting-screen requests to SettingSourceImpl and routes each model reply to the matching
 * SettingView callback. Every request passes the presenter itself as the callback, so replies come
 * back through the SettingCallback methods below. Only loadSetting shows the loading indicator.
 * onSettingResult, onCustomAttrsResult and error() hide it again, while the other replies leave it
 * as it is. The view reference is held for the presenter's whole life and is never cleared here.
 */
package com.zalnenia.client.phone.activity.setting.presenter;

import com.zalnenia.client.phone.activity.setting.model.SettingSourceImpl;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;

/**
 * 设置页面
 */
public class SettingPresenter implements SettingCallback {

    private SettingView view;
    private final SettingSourceImpl model;

    public SettingPresenter(SettingView view) {
        this.view = view;
        this.model = new SettingSourceImpl();
    }

    /**
     * Issues the model's getServiceInfo request. Results return through this presenter's
     * callbacks.
     */
    public void loadServiceInfo() {
        model.getServiceInfo(this);
    }

    /**
     * 设备登出
     */
    public void udLogout(String token, String udid) {
        model.udLogout(token, udid, this);
    }

    /**
     * Issues the model's queryUdInfo request with the token.
     */
    public void queryUdInfo(String token) {
        model.queryUdInfo(token, this);
    }

    /**
     * 保存设置
     */
    public void saveSetting(SettingEntity settingEntity) {
        model.saveAnonSetting(settingEntity, this);
    }

    /**
     * 获取自定义选项
     */
    public void loadCustomAttrs(String token) {
        model.getCustomAttrs(token, this);
    }

    /**
     * 保存设置给的设置
     */
    public void saveUserSetting(String token, SettingEntity entity) {
        model.saveSetting(token, entity, this);
    }

    /**
     * Shows the loading indicator first, then issues the model's getSetting request with the
     * token.
     */
    public void loadSetting(String token) {
        view.showLoading();
        model.getSetting(token, this);
    }

    /**
     * Issues the model's getSendLogOss request, which takes no token.
     */
    public void sendLogOss() {
        model.getSendLogOss(this);
    }

    @Override
    public void onSettingResult(SettingEntity info) {
        view.hideLoading();
        view.getSettingCallBack(info);
    }

    @Override
    public void onSaveSettingResult(MsgInfo info) {
        view.saveSettingCallBack(info);
    }

    @Override
    public void onCustomAttrsResult(CustomAttrsEntity info) {
        view.hideLoading();
        view.getCustomAttrsCallBack(info);
    }

    @Override
    public void onAnonSettingSaved(MsgInfo info) {
        view.saveAnonSettingCallBack(info);
    }

    @Override
    public void onUdInfoResult(UserDeviceEntity info) {
        view.queryUdInfoCallBack(info);
    }

    @Override
    public void onUdLogoutResult(MsgInfo info, String tag) {
        view.udLogoutCallBack(info, tag);
    }

    @Override
    public void onServiceInfoResult(SettingServiceInfo info) {
        view.getServiceInfoCallBack(info);
    }

    /**
     * Cancels the model's requests still running; nothing on screen changes here.
     */
    @Override
    public void cancelRequests() {
        model.clearDisposables();
    }

    @Override
    public void onSendLogOssResult(LogOssEntity info) {
        view.getSendLogOssCallBack(info);
    }

    @Override
    public void error() {
        view.hideLoading();
    }
}
