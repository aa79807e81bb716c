package com.zalnenia.client.phone.entity;

import java.util.List;

public class BookEntity {
    private List<PageBean> pages;

    public List<PageBean> getPages() {
        return pages;
    }

    public static class PageBean {
        //folder of the page in the book
        private String name;

        public String getName() {
            return name;
        }
    }
}
