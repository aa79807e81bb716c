/*
 * Loads one raw sound into a single-stream SoundPool at construction, plays it at full volume
 * without looping on each play() call, and frees the pool on release().
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 播放一个raw音效（点击、答对、答错）
 */
public class SoundPlayer {
    private final SoundPool soundPool;

    private final int soundId;

    public SoundPlayer(Context context, int rawResId) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build();
        this.soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        // SoundPool loads asynchronously, so a play() right after construction may be silent.
        this.soundId = soundPool.load(context, rawResId, 1);
    }

    public void play() {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    public void release() {
        soundPool.release();
    }
}
