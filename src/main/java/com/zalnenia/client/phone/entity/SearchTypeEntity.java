/*
 * Pairs a search type code with its name. select starts false and num starts at 0, because the
 * constructor sets only type and name.
 */
package com.zalnenia.client.phone.entity;

public class SearchTypeEntity {
    public int type;
    public String name;
    public boolean select;
    public int num;

    public SearchTypeEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
