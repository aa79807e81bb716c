/*
 * Receives the results of the play-screen requests, with one method per kind of result.
 * onLoadFailed carries the cause of some failures, and PlayDataRepository's observers call the
 * inherited error() for others.
 */
package com.zalnenia.client.phone.activity.play.data;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;

import java.util.List;

public interface PlayDataCallback extends onHttpErrorListener{

    void onEpisodes(List<EpisodeEntity> episodes);

    void onLoadFailed(Throwable t);

    void onDramaInfo(DramaInfoEntity dramaInfoEntity);

    void onAccompanyJudged(SingBindEntity singBindEntity);

    void onIpContent(IpContentEntity ipContentEntity);

    void onTotalDuration(long totalDuration);
}
