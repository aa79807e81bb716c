/*
 * Callback contract through which the setting model reports each kind of reply, each through its
 * own typed method; onUdLogoutResult also carries back a tag string. A failure in any request
 * arrives through the single argument-less error() from onHttpErrorListener, so the implementer
 * cannot tell which request failed.
 */
package com.zalnenia.client.phone.activity.setting.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;

/**
 * Setting 回调
 */
public interface SettingCallback extends onHttpErrorListener {

    void onSettingResult(SettingEntity info);

    void onAnonSettingSaved(MsgInfo info);

    void onUdInfoResult(UserDeviceEntity info);

    void onUdLogoutResult(MsgInfo info, String tag);

    void onServiceInfoResult(SettingServiceInfo info);

    void cancelRequests();

    void onSendLogOssResult(LogOssEntity info);

    void onCustomAttrsResult(CustomAttrsEntity info);

    void onSaveSettingResult(MsgInfo info);
}
