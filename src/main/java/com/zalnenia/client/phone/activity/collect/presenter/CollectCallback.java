/*
 * Callbacks through which the collection model reports each request's outcome. There is one method
 * per kind of response, each carrying the parsed result. Through onHttpErrorListener the same
 * object also gets the error hook. CollectPresenter implements this interface and passes itself to
 * the model with every request.
 */
package com.zalnenia.client.phone.activity.collect.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.List;

public interface CollectCallback extends onHttpErrorListener {

    /**
     * Not a server response: CollectPresenter implements this by asking the model to clear its
     * disposables, and it forwards nothing to the view.
     */
    void cancel();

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
}
