/*
 * Identifies one cached video by four ids and an entrance code. Instances are either built empty
 * and then filled by setters, or filled at once by the five-argument constructor.
 */
package com.zalnenia.library.bean.video;

public class CacheRecordEntity {

    /**
     * entrance=1 头部  2 资源
     */
    private int ipId;
    private int dmId;
    private int vdId;
    private String vid;
    private int entrance;

    /**
     * Leaves every int at 0 and vid null.
     */
    public CacheRecordEntity() {
    }

    /**
     * The arguments run dmId then ipId, the reverse of the field order; both are ints, so swapping
     * them compiles and silently stores the wrong ids.
     */
    public CacheRecordEntity(int dmId, int ipId, int vdId, String vid, int entrance) {
        this.dmId = dmId;
        this.ipId = ipId;
        this.vdId = vdId;
        this.vid = vid;
        this.entrance = entrance;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public int getDmId() {
        return dmId;
    }

    public void setDmId(int dmId) {
        this.dmId = dmId;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public int getVdId() {
        return vdId;
    }

    public void setVdId(int vdId) {
        this.vdId = vdId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
