/*
 * Holds one subtitle entry as plain getters and setters over private fields: two subtitle strings,
 * timing values, a record file path and a record flag.
 */
package com.zalnenia.library.bean.audioRecord;

/**
 * @Title: 字幕图文实体
 */
public class SubtitleEntity {

    private String cnSubtitle;
    private String enSubtitle;
    private String recordFilePath;
    private String timeStr;
    private long beginTime;

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getCnSubtitle() {
        return cnSubtitle;
    }

    public void setCnSubtitle(String cnSubtitle) {
        this.cnSubtitle = cnSubtitle;
    }

    public String getEnSubtitle() {
        return enSubtitle;
    }

    public void setEnSubtitle(String enSubtitle) {
        this.enSubtitle = enSubtitle;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * endTime, totalTime and isRecord are declared below their accessors, which has no effect
     * because Java resolves fields regardless of order.
     */
    private long endTime;

    /**
     * getTotalTime returns only what setTotalTime stored and is not derived from the begin and end
     * times: with beginTime 1000 and endTime 4000 it stays 0 until a caller sets 3000.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    private long totalTime;
    private boolean isRecord;
    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

}
