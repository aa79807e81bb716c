/*
 * Requests and abandons audio focus for media playback and passes the outcome to two optional
 * callbacks. requestFocus gives the AudioManager's grant result to the ResultCallback, and the
 * helper registers itself as the focus listener so later focus changes reach the FocusListener. On
 * API 26 and later one AudioFocusRequest is built lazily and kept, so on those versions
 * abandonFocus does nothing until requestFocus has run.
 */
package com.zalnenia.client.phone.services.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    private ResultCallback resultCallback;

    private FocusListener focusListener;

    private AudioManager audioManager;
    /**
     * Built on the first request on API 26 and later, then reused, so the same object is later
     * passed to abandonAudioFocusRequest.
     */
    private AudioFocusRequest focusRequest;
    private AudioAttributes audioAttributes;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    public void requestFocus() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                if (audioAttributes == null) {
                    audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                }
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // The raw result, such as AUDIOFOCUS_REQUEST_GRANTED, is passed on unchanged; with no
        // callback set it is dropped.
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusListener != null) {
            focusListener.onFocusChanged(focusChange);
        }
    }

    public void abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skipped when no request has been built yet, because nothing was requested on this
            // path.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setOnAudioFocusChangeListener(FocusListener listener) {
        this.focusListener = listener;
    }

    public interface ResultCallback {

        void onResult(int focusResult);
    }

    public interface FocusListener {

        void onFocusChanged(int focus);
    }

}
