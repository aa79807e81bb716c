package com.zalnenia.client.phone.activity.splash.model;

import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public interface SplashModel {
    void loadPlayRecord(String uid, SplashCallback callback);

    void postPlayRecord(String uid, List<PlayRecordEntity> records, SplashCallback callback);

    void loadHomeData(boolean b, int page, SplashCallback callback);

    void loadLaunchConfig(SplashCallback callback);

    void loadActiveConfig(SplashCallback callback);

	void loadSysConfig(boolean isBackupApi);

    void notifyActive();
}
