/*
 * Contract for the settings screen's server calls; each method reports its result or failure
 * through the passed SettingCallback rather than returning a value.
 */
package com.zalnenia.client.phone.activity.setting.model;

import com.zalnenia.client.phone.activity.setting.presenter.SettingCallback;
import com.zalnenia.library.bean.setting.SettingEntity;

public interface SettingSource {
	void getSetting(String token, SettingCallback settingCallback);
	void saveSetting(String token, SettingEntity settingEntity, SettingCallback settingCallback);
	void getCustomAttrs(String token, SettingCallback settingCallback);
	void saveAnonSetting(SettingEntity settingEntity, SettingCallback settingCallback);
	void queryUdInfo(String token, SettingCallback settingCallback);
	/**
	 * The udid given here is passed back unchanged to onUdLogoutResult along with the server
	 * message.
	 */
	void udLogout(String token, String udid, SettingCallback settingCallback);
	void getServiceInfo(SettingCallback settingCallback);
	void getSendLogOss(SettingCallback settingCallback);
}
