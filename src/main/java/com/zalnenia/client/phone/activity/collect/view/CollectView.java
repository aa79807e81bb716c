/*
 * Screen-side contract for the collection feature. It has one method for each result that
 * CollectPresenter forwards, matching CollectCallback's result methods, plus a pair of calls that
 * show and hide a loading indicator.
 */
package com.zalnenia.client.phone.activity.collect.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.List;

public interface CollectView {

    void onAddResult(MsgInfo result);

    void onCollectLoaded(CollectResult result);

    void onAddCollectionByIdResult(MsgInfo result);

    void onCollectListLoaded(HttpListResult<CollectEntity> result);

    void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> videoDmVOSList);

    void onAudioCollectLoaded(AudioCollectResult result);

    void onBatchQueryCollectionByIdResult(AudioCollectResult result);

    void onDelCollectionResult(MsgInfo result);

    void onAudioListLoaded(HttpListResult<AudioCollectEntity> result);

    void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> audioSongVOSList);

    void onCancelResult(MsgInfo result);

    void onBatchDelCollectionResult(MsgInfo result);

    /**
     * The presenter calls this before the collect list, episodes, audio list and songs requests.
     * The matching hideLoading2 comes from their result callbacks or from error().
     */
    void showLoading2();

    void hideLoading2();
}
