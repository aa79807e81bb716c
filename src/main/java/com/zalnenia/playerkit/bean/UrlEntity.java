package com.zalnenia.playerkit.bean;

/**
 * An API base address and its line type (-fast, -cdn, -DNSIP, -LocalIP ...), which the start-play log records
 */
public class UrlEntity {
    private String url;
    private String type;

    public UrlEntity(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
