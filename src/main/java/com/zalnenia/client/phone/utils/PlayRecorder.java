/*
 * Saves a play record for an audio song through PlayRecordUtils, passing the song's ids, title,
 * covers, language and sort value with record type 3.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.DateUtils;

/**
 * 音频播放记录：每首歌开始播放时按专辑存一条类型为3的播放记录（本地并上传），历史页按专辑展示
 */
public class PlayRecorder {

    private static final int TYPE_AUDIO = 3;

    private static PlayRecorder instance;

    public static PlayRecorder getInstance() {
        if (instance == null) {
            synchronized (PlayRecorder.class) {
                if (instance == null) {
                    instance = new PlayRecorder();
                }
            }
        }
        return instance;
    }

    public void record(AudioSongEntity song) {
        // A null song records nothing.
        if (song == null) {
            return;
        }
        // One timestamp is taken and passed in two argument positions, so both get the same value.
        long time = DateUtils.getServerVerifyTimeMillis();
        PlayRecordUtils.getInstance().savePlayRecord(0, song.getAudioInfoId(), song.getId(), song.getAudioVid(),
                song.getAudioTitle(), song.getAudioCoverUrl(), 0, time, 0, time, song.getLang(), "",
                song.getRoundCoverUrl(), TYPE_AUDIO, song.getSortby());
    }
}
