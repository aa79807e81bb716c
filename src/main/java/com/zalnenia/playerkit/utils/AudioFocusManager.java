/*
 * Wraps the system AudioManager for one player. requestFocus asks for lasting focus on the music
 * stream with this object as the change listener, and passes the raw request result to an optional
 * result listener. Later focus changes arrive in onAudioFocusChange and go on to a second optional
 * listener. releaseAudioFocus abandons focus with the same object, which matches the release to
 * the earlier request.
 */
package com.zalnenia.playerkit.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and releases the audio focus for the player and hands focus changes on
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private onRequestFocusResultListener onHandleResultListener;
    private OnAudioFocusChangeListener onAudioFocusChangeListener;

    public AudioFocusManager(Context context) {
        // Taking the application context keeps no activity alive; if the service lookup gives
        // null, the focus calls below quietly do nothing.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Requests the audio focus; the result goes to onRequestFocusResultListener
     */
    public void requestFocus() {
        if (audioManager == null) {
            return;
        }
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // A result listener set after this call does not see this result.
        if (onHandleResultListener != null) {
            onHandleResultListener.onHandleResult(result);
        }
    }

    /**
     * Releases the audio focus
     */
    public void releaseAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (onAudioFocusChangeListener != null) {
            onAudioFocusChangeListener.onAudioFocusChange(focusChange);
        }
    }

    public void setOnHandleResultListener(onRequestFocusResultListener listener) {
        this.onHandleResultListener = listener;
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
        this.onAudioFocusChangeListener = listener;
    }

    public interface onRequestFocusResultListener {
        void onHandleResult(int requestCode);
    }

    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(int focusChange);
    }
}
