/*
 * Keeps one shared music player and records whether the last initialisation was for a change of
 * audio. initPlayer creates the player on first use and calls release on an existing player when
 * the audio changes, but still returns the same instance. release pauses and frees the player and
 * drops it, so the next initPlayer builds a new one. The play index is a static value stored only
 * for callers to read back.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.playerkit.view.ZalneniaMusicPlayer;

/**
 * 音频播放器工具类
 */

public class AudioPlayerUtils {
    private static AudioPlayerUtils instance;
    private ZalneniaMusicPlayer player;
    private static Context context;
    /**
     * Static, so the last value passed to initPlayer is shared by every caller and can be read
     * through getChangePlay.
     */
    private static boolean changePlay = true;
    private static int playIndex;

    //获取实例
    public static AudioPlayerUtils getInstance(Context context) {
        AudioPlayerUtils.context = context;
        if (instance == null) {
            synchronized (AudioPlayerUtils.class) {
                instance = new AudioPlayerUtils();
            }
        }
        return instance;
    }

    /**
     * 初始化播放器
     */
    public ZalneniaMusicPlayer initPlayer(boolean isChangeAudio) {
        changePlay = isChangeAudio;
        if (player == null) {
            player = new ZalneniaMusicPlayer(ZalneNiaApplication.getInstance());
        } else {
            if (changePlay) {
                // The existing player object is released but kept and returned, so the caller
                // loads new audio into the same instance.
                player.release();
            }
        }
        return player;
    }

    public ZalneniaMusicPlayer getPlayer() {
        return player;
    }

    //释放播放器资源
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                // Playback is paused before release. Because the field is then set to null,
                // isPlaying returns false until initPlayer is called again.
                player.pause(true);
            }
            player.release();
            player = null;
        }
    }

    public boolean isPlaying(){
        if (player!= null){
            return player.isPlaying();
        }
        return false;
    }

    public boolean getChangePlay() {
        LogUtil.LogD("AudioPlayerUtils","changePlay="+changePlay);
        return changePlay;
    }

    //设置播放索引
    public void setPlayIndex(int index){
        // Only stored here; nothing in this class reads it except getPlayIndex.
        playIndex =index;
    }

    public int getPlayIndex(){
        return playIndex;
    }
}
