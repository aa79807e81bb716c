/*
 * Setting-screen contract that SettingPresenter drives. Each callback receives one model reply
 * exactly as the presenter got it, and udLogoutCallBack also gets the tag passed back with the
 * logout result. Showing and hiding the loading indicator come from ProgressView and are called
 * only around some of these replies.
 */
package com.zalnenia.client.phone.activity.setting.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;

/**
 * 设置页面
 */
public interface SettingView extends ProgressView {

    void getSettingCallBack(SettingEntity settingEntity);

    void saveAnonSettingCallBack(MsgInfo taskresult);

    void queryUdInfoCallBack(UserDeviceEntity udInfo);

    void udLogoutCallBack(MsgInfo taskResult, String tag);

    void getServiceInfoCallBack(SettingServiceInfo serviceInfo);

    void getSendLogOssCallBack(LogOssEntity settingEntity);

    void getCustomAttrsCallBack(CustomAttrsEntity settingEntity);

    void saveSettingCallBack(MsgInfo taskresult);
}
