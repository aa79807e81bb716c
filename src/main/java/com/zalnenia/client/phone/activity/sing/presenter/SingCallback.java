/*
 * Receiving side of the model's requests: SingPresenter implements it and gets one on...Loaded or
 * onAccompanyDeleted call per successful response and one error() call, inherited from
 * onHttpErrorListener, per failure.
 */
package com.zalnenia.client.phone.activity.sing.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;

import java.util.List;

public interface SingCallback extends onHttpErrorListener {

    /**
     * The model never calls this; SingPresenter uses it to reach the model's clearDisposables.
     */
    void onFinish();

    void onAccompanyDeleted(MsgInfo msgInfo);

    void onEpisodeLoaded(SingEpisodeEntity singEpisodeEntity);

    void onPkgListLoaded(List<SingPkgEntity> singPkgEntityList);

    void onEpisodeListLoaded(List<SingEpisodeEntity> singEpisodeEntityList);

    void onRecordListLoaded(List<SingRecordEntity> singRecordEntityList);

}
