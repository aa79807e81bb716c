/*
 * Defines the results a splash-screen data loader hands back (message, advert config, launch
 * config, home data and play records) and its failure hooks. It also inherits onHttpErrorListener,
 * whose error() the loader calls on failures.
 */
package com.zalnenia.client.phone.activity.splash.model;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public interface SplashCallback extends onHttpErrorListener{
    void cancelRequests();
    void onMsgReceived(MsgInfo msgInfo);

    void onAdvertConfig(AdvertConfigEntity advertConfigEntity);

    void onLaunchConfig(LaunchConfigEntity launchConfigEntity);

    void onRequestFailed(Throwable t);

    void onHomeData(List<HomeDataEntity> dataEntities);


    /**
     * The loader calls this just before error() when the advert config request fails.
     */
    void onActiveConfigFailed(Throwable t);
    void onPlayRecord(List<PlayRecordEntity> entitiesm);
}
