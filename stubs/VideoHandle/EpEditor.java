/*
 * Stand-in for EpEditor of EpMedia (package VideoHandle, yangjie10930), which no reachable registry
 * serves. EpMedia edits through a native FFmpeg build that is not here, and this stand-in never
 * encodes. mergeByLc joins its inputs byte for byte into the output (a plain concatenation, as
 * for audio takes of one format), reporting progress per input and then success; a missing input
 * or an unwritable output is a failure. Every edit that would need decoding or encoding (muxing
 * audio into video, extracting a track, mixing audio, changing volume) reports failure at once
 * and writes nothing. The mixing, muxing and volume helpers are this app's own additions to the
 * editor (not in stock EpMedia); they are named here after what their callers use them for. Only
 * the members this app calls.
 */
package VideoHandle;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class EpEditor {

    public enum Format {
        MP3, MP4
    }

    public static class OutputOption {
        String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void mergeByLc(Context context, List<EpVideo> epVideos, OutputOption outputOption, OnEditorListener onEditorListener) {
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(outputOption.outPath)) {
            for (int i = 0; i < epVideos.size(); i++) {
                try (InputStream in = new FileInputStream(epVideos.get(i).getVideoPath())) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                onEditorListener.onProgress((i + 1f) / epVideos.size());
            }
        } catch (IOException e) {
            onEditorListener.onFailure();
            return;
        }
        onEditorListener.onSuccess();
    }

    /** Replaces a video's sound with an audio file at the given volumes: needs encoding. */
    public static void music(String videoIn, String audioIn, String output, float videoVolume, float audioVolume, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Extracts the audio or video track of a file: needs remuxing. */
    public static void demuxer(String videoIn, String out, Format format, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Puts an audio file under a video: needs encoding. */
    public static void mergeAudioVideo(String audioIn, String videoIn, String output, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Mixes two audio files into one: needs encoding. */
    public static void audioMix(String audioIn1, String audioIn2, String output, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Mixes two audio files into a file named outName in outDir: needs encoding. */
    public static void audioMix(String audioIn1, String audioIn2, String outDir, String outName, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Mixes a line's accompaniment with its sung take: needs encoding. */
    public static void audioMixLine(String audioIn1, String audioIn2, String output, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Raises the volume of an audio file: needs encoding. */
    public static void audioVolumeEnhance(String audioIn, String output, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }
}
