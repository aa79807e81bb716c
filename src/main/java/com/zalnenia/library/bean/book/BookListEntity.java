/*
 * Read-only record of ids (id, ipId, pNo) plus cover and file URLs. fileSize is kept as a String,
 * so any arithmetic on it needs parsing first.
 */
package com.zalnenia.library.bean.book;

public class BookListEntity {
    private int id;
    private int ipId;
    private int pNo;
    private String coverUrl;
    private String fileUrl;
    private String fileSize;

    public int getId() {
        return id;
    }

    public int getIpId() {
        return ipId;
    }

    public int getPNo() {
        return pNo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }
}
