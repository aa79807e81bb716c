/*
 * Declares what an audio catalog screen is handed: HttpListResult wrappers for all, recommended
 * and latest seasons; plain lists of types, ages and songs; a play authorization; a load failure
 * with its Throwable; and a second show and hide loading pair.
 */
package com.zalnenia.client.phone.activity.audio.catalog;

import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public interface AudioCatalogView {
    void showSeasons(HttpListResult<AudioSeasonEntity> entities);
    void showTypes(List<AudioTypeEntity> entities);
    void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> recommendedAudios);
    void showAges(List<AgeEntity> ageEntities);

    void showLatestSeasons(HttpListResult<AudioSeasonEntity> latestAudios);

    void showSongs(List<AudioSongEntity> songs);

    void onPlayAuth(PlayAuthEntity playAuthEntity);

    void onLoadFailed(Throwable e);

    void showLoading2();
    void hideLoading2();
}
