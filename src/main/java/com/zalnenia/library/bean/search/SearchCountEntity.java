/*
 * Carries four independent int tallies for search results, one per content kind, read and written
 * only through plain accessors.
 */
package com.zalnenia.library.bean.search;

public class SearchCountEntity {
    /**
     * All four counts default to 0 when never set, and the setters store any int, negative values
     * included, without checks.
     */
    private int seasonCount;
    private int dramaCount;
    private int albumCount;
    private int songCount;

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getDramaCount() {
        return dramaCount;
    }

    public void setDramaCount(int dramaCount) {
        this.dramaCount = dramaCount;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public void setSeasonCount(int seasonCount) {
        this.seasonCount = seasonCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }
}
