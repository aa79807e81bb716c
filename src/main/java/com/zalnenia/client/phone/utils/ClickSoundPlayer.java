/*
 * Plays a short click sound from one shared SoundPool: getInstance creates it on first use and
 * loads the click_sound raw resource once, playClick plays it and release frees the pool.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.zalnenia.client.phone.R;

public class ClickSoundPlayer {
    private SoundPool soundPool;

    private final int clickSoundId;

    private static ClickSoundPlayer instance;

    /**
     * The context given on the first call is the one used for loading; later arguments are
     * ignored.
     */
    public static ClickSoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new ClickSoundPlayer(context);
        }
        return instance;
    }

    private ClickSoundPlayer(Context context) {
        // API 21 and above build the pool through SoundPool.Builder and older versions use the
        // legacy constructor; both allow a single stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            this.soundPool = builder.build();
        } else {
            this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns immediately and decodes in the background, so a click played right after
        // construction can be silent.
        this.clickSoundId = soundPool.load(context, R.raw.click_sound, 1);
    }

    public void playClick() {
        // Volume 0.8 on both channels, lowest priority, no loop, normal playback rate.
        soundPool.play(clickSoundId, 0.8f, 0.8f, 0, 0, 1f);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

}
