package com.zalnenia.client.phone.entity;

public class SearchKeywordEntity {

    private Long id;
    private String keyword;
    private int lang;

    public SearchKeywordEntity(Long id, String keyword, int lang) {
        this.id = id;
        this.keyword = keyword;
        this.lang = lang;
    }

    public SearchKeywordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getLang() {
        return this.lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }
}
