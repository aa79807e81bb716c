/*
 * Declares a callback that receives a slice of recorded audio bytes.
 */
package com.zalnenia.client.phone.utils.audio;

public interface AudioDataCallback {
    /**
     * 录音数据回调
     */
    void onAudioData(byte[] audioBuffer, int offset, int length);
}
