/*
 * A lazily created singleton factory turns a VideoViewBuilder.Type into a player agent. build
 * instantiates the agent class that matches the type and records the type on it with setType.
 * Video and music agents each come in hard, soft, system and Ali forms.
 */
package com.zalnenia.playerkit.controller;

import android.content.Context;

import com.zalnenia.playerkit.AliPlayerAgent;
import com.zalnenia.playerkit.AliPlayerMusicAgent;
import com.zalnenia.playerkit.IJKPlayerHardMusicAgent;
import com.zalnenia.playerkit.IJKPlayerHardVideoAgent;
import com.zalnenia.playerkit.IJKPlayerSoftMusicAgent;
import com.zalnenia.playerkit.IJKPlayerSoftVideoAgent;
import com.zalnenia.playerkit.MediaPlayerAgent;
import com.zalnenia.playerkit.MediaPlayerMusicAgent;

/**
 * 播放器Agent创建建造者
 */
public class VideoViewBuilder {

    private static VideoViewBuilder mLetvVideoViewBuilder;

    private VideoViewBuilder() {

    }

    /**
     * 得到VideoViewBuilder的实例对象
     */
    public static VideoViewBuilder getInstants() {

        // The unsynchronised check skips locking once the instance exists. createBuilder repeats
        // the check under the class lock, so concurrent first calls create only one instance.
        if (mLetvVideoViewBuilder == null) {
            createBuilder();
        }
        return mLetvVideoViewBuilder;
    }

    /**
     * 创建新的builder
     */
    private static synchronized void createBuilder() {

        if (mLetvVideoViewBuilder == null) {
            mLetvVideoViewBuilder = new VideoViewBuilder();
        }
    }

    /**
     * 构建播放器
     *
     * @param context 上下文
     * @param type    播放器解码类型
     */
    public AbsPlayerAgent build(Context context, Type type) {

        AbsPlayerAgent agent = null;

        // Every Type constant has a case, so any non-null type returns a non-null agent. A null
        // type throws NullPointerException at the switch.
        switch (type) {
            case Video_HARD:
                agent = new IJKPlayerHardVideoAgent(context);
                agent.setType(type);
                break;
            case Video_SOFT:
                agent = new IJKPlayerSoftVideoAgent(context);
                agent.setType(type);
                break;
            case Android_SYS:
                agent = new MediaPlayerAgent(context);
                agent.setType(type);
                break;
            case Ali:
                agent = new AliPlayerAgent(context);
                agent.setType(type);
                break;
            case Music_HARD:
                agent = new IJKPlayerHardMusicAgent(context);
                agent.setType(type);
                break;
            case Music_SOFT:
                agent = new IJKPlayerSoftMusicAgent(context);
                agent.setType(type);
                break;
            case Music_SYS:
                agent = new MediaPlayerMusicAgent(context);
                agent.setType(type);
                break;
            case Music_Ali:
                agent = new AliPlayerMusicAgent(context);
                agent.setType(type);
                break;

        }
        return agent;
    }

    public enum Type {
        Video_HARD, Video_SOFT, Android_SYS, Ali, Music_HARD, Music_SOFT, Music_SYS, Music_Ali
    }

    /**
     * Marks whether a resource is online or local; build does not take it.
     */
    public enum ResourceType {
        online, local
    }

}
