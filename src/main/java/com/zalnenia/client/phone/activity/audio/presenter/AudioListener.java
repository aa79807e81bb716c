/*
 * Callback contract that AudioModelImpl drives. It has one method per kind of request result, plus
 * onLoadFailed and cancel. error(), inherited from onHttpErrorListener, is what the model calls
 * when a request fails.
 */
package com.zalnenia.client.phone.activity.audio.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public interface AudioListener extends onHttpErrorListener {
    void onAudioTypesLoaded(List<AudioTypeEntity> audioTypeEntities);
    void onAudioSeasonsLoaded(HttpListResult<AudioSeasonEntity> entity);
    /**
     * May receive null, because a failed album request calls it with null after error().
     */
    void onAlbumsLoaded(HttpListResult<AudioSeasonEntity> entity);
    void onAgesLoaded(List<AgeEntity> entities);
    void onPackagesLoaded(HttpListResult<AudioSeasonEntity> entity);
    void onSongsLoaded(List<AudioSongEntity> audioSongEntities);
    /**
     * Called only when the song list request fails, right after error().
     */
    void onLoadFailed(Throwable throwable);

    void onPlayAuthLoaded(PlayAuthEntity playAuth);

    void cancel();
}
