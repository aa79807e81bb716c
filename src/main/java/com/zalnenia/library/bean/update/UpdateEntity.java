/*
 * Carries one app update description: two version strings, a file URL and code, a forced flag, a
 * description and a publish time. Nothing is compared or parsed here.
 */
package com.zalnenia.library.bean.update;

public class UpdateEntity {
    /**
     * locVersion and exVersion are plain Strings, so any version ordering is left to callers;
     * plain string order puts "10" before "9".
     */
    private String locVersion;
    private String exVersion;
    private String fileUrl;
    private String fileCode;
    /**
     * isForced is an int, not a boolean; it is 0 when unset, and callers must test the value
     * themselves.
     */
    private int isForced;
    private String descp;
    /**
     * pubTime stays an unparsed string.
     */
    private String pubTime;

    public String getLocVersion() {
        return locVersion;
    }

    public void setLocVersion(String locVersion) {
        this.locVersion = locVersion;
    }

    public String getExVersion() {
        return exVersion;
    }

    public void setExVersion(String exVersion) {
        this.exVersion = exVersion;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}
