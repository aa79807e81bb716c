/*
 * Connects an AudioCatalogView to its own AudioModelImpl and acts as the model's listener. Most
 * load methods show the view's loading indicator before delegating. Most callbacks hide it again
 * before passing the data to the view. Because the presenter is the listener, cancel() disposes
 * every request the model is tracking, and error() only hides the indicator.
 */
package com.zalnenia.client.phone.activity.audio.presenter;

import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.model.AudioModelImpl;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public class AudioPresenter implements AudioListener {

    private AudioCatalogView view;
    private final AudioModelImpl model;
    public AudioPresenter(AudioCatalogView view) {
        this.view = view;
        this.model = new AudioModelImpl();
    }
    /**
     * The type and age requests do not show the loading indicator; the auth request shows none
     * either.
     */
    public void loadAudioTypes() {
        model.loadAudioTypes(this);
    }
    public void loadAudioList(int pageIndex, int pageSize, String audioType) {
        view.showLoading2();
        model.loadAudioList(pageIndex,pageSize, audioType, this);
    }
    public void loadAlbumList(int pageIndex, int pageSize, String audioType, String applyAge) {
        view.showLoading2();
        model.loadAlbumList(pageIndex,pageSize, audioType, applyAge, this);
    }
    public void loadAgeList(int age) {
        model.loadAgeList(age,this);
    }
    public void loadAudioPkgList(int id) {
        view.showLoading2();
        model.loadAudioPkgList(id,this);
    }
    public void loadPlayAuth(String videoId,int videoKey,int channel) {
        // Channel 4 requests OD quality and every other channel LD; for example, channel 2 sends
        // LD. The channel is passed on as accessChannel.
        String quality = channel != 4? "LD": "OD";
        model.loadPlayAuth(videoId,videoKey,channel,quality,this);
    }
    public void loadSongList(String seasonId) {
        view.showLoading2();
        model.loadSongList(seasonId,this);
    }
    @Override
    public void onAudioTypesLoaded(List<AudioTypeEntity> entities) {
        view.showTypes(entities);
    }
    @Override
    public void onAudioSeasonsLoaded(HttpListResult<AudioSeasonEntity> entities) {
        view.hideLoading2();
        view.showSeasons(entities);
    }
    @Override
    public void onAlbumsLoaded(HttpListResult<AudioSeasonEntity> entities) {
        // entities is null after a failed album request, so showRecommendedSeasons must handle
        // null.
        view.hideLoading2();
        view.showRecommendedSeasons(entities);
    }
    @Override
    public void onAgesLoaded(List<AgeEntity> entities) {
        view.hideLoading2();
        view.showAges(entities);
    }
    @Override
    public void onPackagesLoaded(HttpListResult<AudioSeasonEntity> entities) {
        view.hideLoading2();
        view.showLatestSeasons(entities);
    }
    @Override
    public void onSongsLoaded(List<AudioSongEntity> audioSongEntities) {
        view.hideLoading2();
        view.showSongs(audioSongEntities);
    }
    @Override
    public void onLoadFailed(Throwable throwable) {
        // A song failure has already hidden the indicator through error(), so hideLoading2 runs
        // twice for it.
        view.hideLoading2();
        view.onLoadFailed(throwable);
    }

    @Override
    public void onPlayAuthLoaded(PlayAuthEntity playAuth) {
        // The indicator is left untouched because loadPlayAuth never shows it.
        view.onPlayAuth(playAuth);
    }

    @Override
    public void cancel() {
        // clearDisposables is inherited by the model and disposes the subscriptions each request
        // registered.
        model.clearDisposables();
    }

    @Override
    public void error() {
        // For most failures the view is told nothing beyond the hidden indicator; only songs and
        // albums get a further callback.
        view.hideLoading2();
    }
}
