/*
 * Details of one drama: its description texts and the fields used when it is shared. id and both
 * descriptions are read-only. The share title, description, cover and IP name have setters, so
 * callers can overwrite them after the entity is filled.
 */
package com.zalnenia.library.bean.video;

public class DramaInfoEntity {
    private int id;
    private String descp;
    private String ipDescp;
    private String shareTitle;
    private String shareDesc;
    private String shareCoverUrl;
    private String shareIpName;

    public int getId() {
        return id;
    }

    public String getDescp() {
        return descp;
    }

    public String getIpDescp() {
        return ipDescp;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * The share cover has a setter but no getter in this class.
     */
    public void setShareCoverUrl(String shareCoverUrl) {
        this.shareCoverUrl = shareCoverUrl;
    }

    public String getShareIpName() {
        return shareIpName;
    }

    public void setShareIpName(String shareIpName) {
        this.shareIpName = shareIpName;
    }
}
