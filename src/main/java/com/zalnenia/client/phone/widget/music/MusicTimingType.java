package com.zalnenia.client.phone.widget.music;

/**
 * 定时状态
 */
public class MusicTimingType {
    /**
     * 不定时
     */
    public static final int CLOSED = 0;
    /**
     * 一首歌后停止
     */
    public static final int PLAY_1 = 1;
    /**
     * 三首歌后停止
     */
    public static final int PLAY_3 = 2;
    /**
     * 五首歌后停止
     */
    public static final int PLAY_5 = 3;
    /**
     * 15分钟后停止
     */
    public static final int MIN_15 = 4;
    /**
     * 30分钟后停止
     */
    public static final int MIN_30 = 5;
    /**
     * 45分钟后停止
     */
    public static final int MIN_45 = 6;
    /**
     * 60分钟后停止
     */
    public static final int MIN_60 = 7;
}
