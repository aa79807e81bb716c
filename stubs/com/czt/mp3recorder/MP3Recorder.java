/*
 * Stand-in for MP3Recorder of AndroidMp3Recorder (com.czt.mp3recorder), which no reachable
 * registry serves. Its MP3 encoder (LAME, a native library) is not here: the recorder reads
 * 16-bit mono PCM from android.media.AudioRecord on a worker thread and writes it to the file as
 * a WAV (a header, then the PCM unencoded), so that ffmpeg and MediaPlayer can read the take.
 * stop() waits for the worker to end the take and write the sizes into the header. When there is
 * no microphone to record from, the file is left empty. Only the members this app calls.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MP3Recorder {
    private final int audioSource;
    private final int sampleRate;
    private final File recordFile;
    private volatile boolean recording;
    private AudioRecord audioRecord;
    private Thread worker;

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
        out.write(wavHeader(0));
        audioRecord.startRecording();
        recording = true;
        final AudioRecord record = audioRecord;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                int written = 0;
                try {
                    while (recording) {
                        int read = record.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                            written += read;
                        }
                    }
                } catch (IOException ignored) {
                    // the file can no longer be written: the take ends here
                } finally {
                    record.stop();
                    record.release();
                    try {
                        out.close();
                        try (RandomAccessFile file = new RandomAccessFile(recordFile, "rw")) {
                            file.write(wavHeader(written));
                        }
                    } catch (IOException ignored) {
                        // the take keeps the sizes it has
                    }
                }
            }
        });
        worker.start();
    }

    /** The 44-byte header of a 16-bit mono PCM WAV file holding dataSize bytes of samples. */
    private byte[] wavHeader(int dataSize) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        return header.array();
    }

    public void stop() {
        recording = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
