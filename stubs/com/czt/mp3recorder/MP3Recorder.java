/*
 * Stand-in for MP3Recorder of AndroidMp3Recorder (com.czt.mp3recorder), which no reachable
 * registry serves. Its MP3 encoder (LAME, a native library) is not here: the recorder reads
 * 16-bit mono PCM from android.media.AudioRecord on a worker thread and writes it to the file
 * unencoded. When there is no microphone to record from, the file is left empty. Only the members
 * this app calls.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private final int audioSource;
    private final int sampleRate;
    private final File recordFile;
    private volatile boolean recording;
    private AudioRecord audioRecord;

    public MP3Recorder(int audioSource, int sampleRate, File recordFile) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        final OutputStream out = new FileOutputStream(recordFile);
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBuffer, sampleRate / 10 * 2);
        try {
            audioRecord = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            out.close();
            return;
        }
        audioRecord.startRecording();
        recording = true;
        final AudioRecord record = audioRecord;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try {
                    while (recording) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException ignored) {
                    // the file can no longer be written: the take ends here
                } finally {
                    record.stop();
                    record.release();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            }
        }).start();
    }

    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
