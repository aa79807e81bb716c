/*
 * Carries one search hit, which type marks as episode, season, song or album. Every field has only
 * a getter, so nothing in this class changes a hit once it is filled. The video and album ids sit
 * side by side in the same record.
 */
package com.zalnenia.library.bean.search;

public class SearchDramaEntity {
    private int id;
    //1: episode, 2: season, 3: song, 4: album
    private int type;
    private String title;
    private String ipTitle;
    private String coverUrl;
    private int lang;
    private int videoInfoId;
    private int albumId;
    private String albumTitle;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIpTitle() {
        return ipTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getLang() {
        return lang;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
