/*
 * Holds one document type as an int code, a display name and a sort value, with plain getters and
 * setters.
 */
package com.zalnenia.library.bean.category;

public class DocuTypeEntity {

    private int docuType;
    private String docuTypeName;
    /**
     * sortby is only stored, and no sorting happens here.
     */
    private int sortby;

    public int getDocuType() {
        return docuType;
    }

    public void setDocuType(int docuType) {
        this.docuType = docuType;
    }

    public String getDocuTypeName() {
        return docuTypeName;
    }

    public void setDocuTypeName(String docuTypeName) {
        this.docuTypeName = docuTypeName;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }
}
