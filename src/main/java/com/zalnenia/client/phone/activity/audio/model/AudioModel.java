/*
 * Declares the audio catalog requests; each one reports its result or failure through the
 * AudioListener passed in rather than returning a value.
 */
package com.zalnenia.client.phone.activity.audio.model;

import com.zalnenia.client.phone.activity.audio.presenter.AudioListener;

public interface AudioModel {

     void loadAudioTypes(AudioListener listener);

     void loadAudioList(int pageIndex , int pageSize, String audioType, AudioListener listener);

     void loadAlbumList(int pageIndex,  int pageSize, String audioType, String applyAge, AudioListener listener);

     void loadAgeList(int age,AudioListener listener);

     void loadAudioPkgList(int id,AudioListener listener);

     void loadSongList(String albumId,AudioListener listener);

     /**
      * The listener receives either onPlayAuthLoaded or error(), after any retries the
      * implementation makes.
      */
     void loadPlayAuth(String videoId,int id, int type, String quality, AudioListener listener);

}
