/*
 * Holds one sing recording: accompaniment name and number, cover URL, duration and two int status
 * codes. It is Serializable with the default derived stream identifier, so adding, removing or
 * retyping fields changes that identifier and earlier serialized copies no longer read back.
 */
package com.zalnenia.library.bean.sing;

import java.io.Serializable;

public class SingRecordEntity implements Serializable {

    private String duration;
    private String accompanyName;
    private String accompanyNo;
    /**
     * auditStatus and status are separate codes that both stay 0 when unset; updating one leaves
     * the other untouched.
     */
    private int auditStatus;
    private String coverUrl;
    private int status;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAccompanyName() {
        return accompanyName;
    }

    public void setAccompanyName(String accompanyName) {
        this.accompanyName = accompanyName;
    }

    public String getAccompanyNo() {
        return accompanyNo;
    }

    public void setAccompanyNo(String accompanyNo) {
        this.accompanyNo = accompanyNo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
