/*
 * List of ListBean entries, each with an id, name, image, description, a long sortId and VdsBean
 * items that carry ids. sortId is the only field with a setter, and it is a long, unlike the int
 * ids.
 */
package com.zalnenia.library.bean.playsheet;

import java.util.List;

public class HomeCustomEntity {
    private List<ListBean> list;

    /**
     * Returns the held list itself, so changes to it change this object. It is null if never
     * filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String mainImg;
        private String vdDesc;
        private long sortId;
        private List<VdsBean> vds;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getVdDesc() {
            return vdDesc;
        }

        public long getSortId() {
            return sortId;
        }

        public void setSortId(long sortId) {
            this.sortId = sortId;
        }

        public List<VdsBean> getVds() {
            return vds;
        }

        public static class VdsBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
