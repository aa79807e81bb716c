/*
 * Nested holder of the banner response: the top level carries a code and a DataBean, and the
 * DataBean holds the app fields and a list of ImagesBean. Each ImagesBean pairs an image address
 * (banner_url) with the address a tap leads to (down_url). A reader walks getData().getImages() to
 * get both for each slide.
 */
package com.dratara.mxupdateandroidmodule.bean;

import java.util.List;

/**
 * The module's banner list: each image with the page a tap opens.
 */
public class Bannerbean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appid;
        private boolean active;
        private String download_link;
        /**
         * setImages keeps the list it is given, and getImages returns that same list. Both data
         * and images are null until set, so a caller reading getData().getImages() must check each
         * step for null.
         */
        private List<ImagesBean> images;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setDownload_link(String download_link) {
            this.download_link = download_link;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public static class ImagesBean {
            private String banner_url;
            private String down_url;

            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getDown_url() {
                return down_url;
            }

            public void setDown_url(String down_url) {
                this.down_url = down_url;
            }
        }
    }
}
