/*
 * Implements the AbsPlayerLogAgent methods by passing each call straight to the base class, with
 * no player object of its own. Control calls such as setDataSource, prepareAsync, start and seekTo
 * do only what the base class does. Every query ignores the base result and returns a fixed value:
 * getDuration, getCurrentPosition, getBufferPosition and getPlayState return 0, while isPlaying
 * and the three player checks return false.
 */
package com.zalnenia.playerkit;

import android.content.Context;
import android.view.Surface;

import com.zalnenia.playerkit.controller.AbsPlayerLogAgent;

import java.util.Map;

public class ExoPlayerAgent extends AbsPlayerLogAgent {

    public ExoPlayerAgent(Context context) {
        super(context);
    }

    @Override
    public void setSurface(Surface surface) {
        super.setSurface(surface);
    }

    @Override
    public void seekTo(long position) {
        super.seekTo(position);
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
    }

    @Override
    public void autoSeekTo(long position) {
        super.autoSeekTo(position);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        super.setVolume(leftVolume, rightVolume);
    }

    @Override
    public boolean isPlaying() {
        // The base result is discarded and false is returned in every state.
        super.isPlaying();
        return false;
    }

    @Override
    public void setDataSource(Context context, String path, Map<String, String> headers) {
        super.setDataSource(context, path, headers);
    }

    @Override
    public void setDataSource(Context context, String path) {
        super.setDataSource(context, path);
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void stop(boolean flag) {
        super.stop(flag);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public long getDuration() {
        // Returns 0 whatever the base class computes, so callers never see a duration from this
        // agent.
        super.getDuration();
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        super.getCurrentPosition();
        return 0;
    }

    @Override
    public long getBufferPosition() {
        super.getBufferPosition();
        return 0;
    }

    @Override
    public void setScaleMode(int scaleMode) {
        super.setScaleMode(scaleMode);
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }

    @Override
    public int getPlayState() {
        super.getPlayState();
        return 0;
    }

    /**
     * checkPlayer, isPlayerNULL and isPlayerNoNull all report false here.
     */
    @Override
    public boolean checkPlayer() {
        return false;
    }

    @Override
    public boolean isPlayerNULL() {
        return false;
    }

    @Override
    public boolean isPlayerNoNull() {
        return false;
    }

    @Override
    public void setPlayerNull() {

    }
}
