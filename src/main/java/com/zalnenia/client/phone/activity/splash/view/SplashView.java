/*
 * Lists the calls SplashPresenter makes on the splash screen. These cover plain results and
 * errors, per-popup cover loads, the combined popup state and the open-screen advert decision.
 */
package com.zalnenia.client.phone.activity.splash.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public interface SplashView {
    void showHomeData(List<HomeDataEntity> homePageList);

    void showError(Throwable exception);

    void showMessage(MsgInfo msgInfo);

    void showFailure(Throwable e);

    void showPlayRecords(List<PlayRecordEntity> playRecordEntities);

    void showLaunchConfig(LaunchConfigEntity launchConfigEntity);

    void showAdvertConfig(AdvertConfigEntity configEntity);

    /**
     * Receives the two numbers the presenter supplies with each cover URL: 720 and 480, or 600 and
     * 405 for the new content popup.
     */
    void loadCoverImage(String coverUrl, int width, int height);

    /**
     * One call carries every popup's state at once; the new content popup has no link type
     * parameter.
     */
    void showAdvertState(boolean homePopupEnabled, int homeLinkType,
                         String homeCoverUrl, boolean newContentEnabled,
                         String newContentCoverUrl, boolean couponEnabled,
                         int couponLinkType, String couponCoverUrl,
                         boolean giftEnabled, int giftLinkType, String giftCoverUrl);

    void showPopupAd(AdvertConfigEntity.ConfigInfo openScreenInfo, boolean openScreenEnabled);

    void showFloatAd(AdvertConfigEntity.ConfigInfo info, String coverUrl);
}
