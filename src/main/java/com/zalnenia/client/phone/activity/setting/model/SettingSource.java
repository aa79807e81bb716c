package com.zalnenia.client.phone.activity.setting.model;

import com.zalnenia.client.phone.activity.setting.presenter.SettingCallback;
import com.zalnenia.library.bean.setting.SettingEntity;

public interface SettingSource {
	void getSetting2(String token, SettingCallback settingCallback);
	void saveSetting3(String token, SettingEntity settingEntity, SettingCallback settingCallback);
	void getCustomAttrs2(String token, SettingCallback settingCallback);
	void saveAnonSetting2(SettingEntity settingEntity, SettingCallback settingCallback);
	void queryUdInfo2(String token, SettingCallback settingCallback);
	void udLogout2(String token, String udid, SettingCallback settingCallback);
	void getServiceInfo2(SettingCallback settingCallback);
	void getSendLogOss2(SettingCallback settingCallback);
}
