/*
 * Carries a single total play duration as a long, which stays 0 until set.
 */
package com.zalnenia.library.bean.pay;

public class PlayStatsInfo {
    //总播放时长
    private long totalDur;

    public long getTotalDur() {
        return totalDur;
    }

    public void setTotalDur(long totalDur) {
        this.totalDur = totalDur;
    }
}
