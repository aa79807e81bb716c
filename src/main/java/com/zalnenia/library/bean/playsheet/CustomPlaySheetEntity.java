/*
 * Write-only request body built through setters, with no getters. It holds a list of ListBean
 * entries, each with an id, a checkedType and a list of VdsBean entries that carry only an id.
 */
package com.zalnenia.library.bean.playsheet;

import java.util.List;

public class CustomPlaySheetEntity {
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        //1: the whole ip, 2: the chosen seasons
        private int checkedType;
        private List<VdsBean> vds;

        public void setId(int id) {
            this.id = id;
        }

        public void setCheckedType(int checkedType) {
            this.checkedType = checkedType;
        }

        public void setVds(List<VdsBean> vds) {
            this.vds = vds;
        }

        public static class VdsBean {
            private int id;

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
