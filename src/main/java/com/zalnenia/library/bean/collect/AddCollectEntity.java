/*
 * Holds one collType value and a list of DramaInfo entries, each carrying three integer ids. Both
 * classes only store and return values, with no checks or defaults beyond Java's own, so an unset
 * list stays null and unset ids read as 0.
 */
package com.zalnenia.library.bean.collect;

import java.util.List;

/**
 * 功能说明：<br>添加收藏请求实体类
 */
public class AddCollectEntity {

    private int collType;
    /**
     * The getter returns this same list reference, so changes made through it show up in this
     * object.
     */
    private List<DramaInfo> userCollectionReqs;

    public int getCollType() {
        return collType;
    }

    public void setCollType(int collType) {
        this.collType = collType;
    }

    public List<DramaInfo> getUserCollectionReqs() {
        return userCollectionReqs;
    }

    public void setUserCollectionReqs(List<DramaInfo> userCollectionReqs) {
        this.userCollectionReqs = userCollectionReqs;
    }

    public static class DramaInfo {

        private int dmId;
        private int ipId;
        private int vdId;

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
    }
}
