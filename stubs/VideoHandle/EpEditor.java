/*
 * Stand-in for EpEditor of EpMedia (package VideoHandle, yangjie10930), which no reachable registry
 * serves. EpMedia edits through a native FFmpeg build that is not here: this stand-in hands each
 * edit on to the ffmpeg program (Debian's `ffmpeg`, found on the PATH) and waits for it, on the
 * caller's thread. mergeByLc joins its inputs one after the other (ffmpeg's concat filter);
 * mergeAudioVideo copies the video stream of the video and encodes the audio file under it as AAC,
 * as long as the shorter of the two; audioMix and audioMixLine mix two audio files into one (amix);
 * audioVolumeEnhance raises the volume of an audio file. The output's format follows its name. An
 * edit succeeds when ffmpeg exits with 0 and the output is not empty (progress 1, then onSuccess);
 * a missing ffmpeg, a missing input or a failing ffmpeg is onFailure. music and demuxer, which no
 * screen of this app starts, report failure and write nothing. The mixing, muxing and volume
 * helpers are this app's own additions to the editor (not in stock EpMedia); they are named here
 * after what their callers use them for. Only the members this app calls.
 */
package VideoHandle;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
        List<String> args = new ArrayList<>();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < epVideos.size(); i++) {
            args.add("-i");
            args.add(epVideos.get(i).getVideoPath());
            concat.append('[').append(i).append(":a]");
        }
        args.addAll(Arrays.asList("-filter_complex", concat + "concat=n=" + epVideos.size() + ":v=0:a=1"));
        ffmpeg(args, outputOption.outPath, onEditorListener);
    }

    /** Replaces a video's sound with an audio file at the given volumes: not handed on. */
    public static void music(String videoIn, String audioIn, String output, float videoVolume, float audioVolume, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Extracts the audio or video track of a file: not handed on. */
    public static void demuxer(String videoIn, String out, Format format, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    /** Puts an audio file under a video: the video stream copied, the audio encoded as AAC, the shorter length. */
    public static void mergeAudioVideo(String audioIn, String videoIn, String output, OnEditorListener onEditorListener) {
        ffmpeg(Arrays.asList("-i", videoIn, "-i", audioIn, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy",
                "-c:a", "aac", "-shortest"), output, onEditorListener);
    }

    /** Mixes two audio files into one. */
    public static void audioMix(String audioIn1, String audioIn2, String output, OnEditorListener onEditorListener) {
        ffmpeg(Arrays.asList("-i", audioIn1, "-i", audioIn2, "-filter_complex", "amix=inputs=2"), output, onEditorListener);
    }

    /** Mixes two audio files into a file named outName in outDir. */
    public static void audioMix(String audioIn1, String audioIn2, String outDir, String outName, OnEditorListener onEditorListener) {
        audioMix(audioIn1, audioIn2, new File(outDir, outName).getPath(), onEditorListener);
    }

    /** Mixes a line's accompaniment with its sung take. */
    public static void audioMixLine(String audioIn1, String audioIn2, String output, OnEditorListener onEditorListener) {
        audioMix(audioIn1, audioIn2, output, onEditorListener);
    }

    /** Raises the volume of an audio file (doubles it). */
    public static void audioVolumeEnhance(String audioIn, String output, OnEditorListener onEditorListener) {
        ffmpeg(Arrays.asList("-i", audioIn, "-af", "volume=2.0"), output, onEditorListener);
    }

    /** Runs ffmpeg with the arguments, writing output, and reports how it ended. */
    private static void ffmpeg(List<String> args, String output, OnEditorListener onEditorListener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-v", "error", "-y"));
        command.addAll(args);
        command.add(output);
        int exit;
        try {
            exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (IOException e) {
            exit = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exit = -1;
        }
        if (exit != 0 || new File(output).length() == 0) {
            onEditorListener.onFailure();
            return;
        }
        onEditorListener.onProgress(1f);
        onEditorListener.onSuccess();
    }
}
