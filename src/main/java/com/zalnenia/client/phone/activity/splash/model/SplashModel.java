/*
 * Declares the splash-screen loaders. The five that take a SplashCallback report through it, while
 * loadSysConfig and notifyActive hand nothing back to a caller.
 */
package com.zalnenia.client.phone.activity.splash.model;

import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public interface SplashModel {
    void loadPlayRecord(String token, SplashCallback callback);

    void postPlayRecord(String token, List<PlayRecordEntity> records, SplashCallback callback);

    void loadHomeData(boolean isFirst, int page, SplashCallback callback);

    void loadLaunchConfig(SplashCallback callback);

    void loadActiveConfig(SplashCallback callback);

	void loadSysConfig(boolean isBackupApi);

    void notifyActive();
}
