/*
 * Serializable entity with an id, name, headImg, checkedType, seasonCount and a list of VdsBean
 * entries, each with a setter. It can be passed whole through Java serialization and edited
 * afterwards.
 */
package com.zalnenia.library.bean.playsheet;

import java.io.Serializable;
import java.util.List;

public class IPCustomEntity implements Serializable {
    private int id;
    private String name;
    private String headImg;
    //0: none, 1: all seasons, 2: some seasons
    private int checkedType;
    /**
     * Kept separately from vds; nothing here keeps it equal to vds.size().
     */
    private int seasonCount;
    private List<VdsBean> vds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getCheckedType() {
        return checkedType;
    }

    public void setCheckedType(int checkedType) {
        this.checkedType = checkedType;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public void setSeasonCount(int seasonCount) {
        this.seasonCount = seasonCount;
    }

    public List<VdsBean> getVds() {
        return vds;
    }

    public void setVds(List<VdsBean> vds) {
        this.vds = vds;
    }

    /**
     * Also Serializable, since serializing the outer object with a non-null vds list would
     * otherwise throw NotSerializableException.
     */
    public static class VdsBean implements Serializable {
        private int id;
        private String name;
        private int lang;
        /**
         * An int flag, and the only VdsBean field with a setter.
         */
        private int hasChecked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLang() {
            return lang;
        }

        public int getHasChecked() {
            return hasChecked;
        }

        public void setHasChecked(int hasChecked) {
            this.hasChecked = hasChecked;
        }
    }
}
