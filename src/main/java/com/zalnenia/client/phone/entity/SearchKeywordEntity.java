/*
 * Plain holder for one search keyword and an int type, keyed by a nullable Long id. Nothing here
 * trims, deduplicates or checks the keyword, so two instances may hold the same text.
 */
package com.zalnenia.client.phone.entity;

public class SearchKeywordEntity {

    private Long id;
    private String keyword;
    private int type;

    public SearchKeywordEntity(Long id, String keyword, int type) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
