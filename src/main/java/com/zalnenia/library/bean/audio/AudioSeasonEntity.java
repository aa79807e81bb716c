/*
 * Holds one audio season record as mutable properties with no behaviour beyond plain get and set.
 * Every setter stores its argument as given, with no checks or conversion, and every getter
 * returns the stored value, so a caller can fill the fields in any order. Fields never set keep
 * Java defaults: null for the String ones and 0 for the int ones.
 */
package com.zalnenia.library.bean.audio;

public class AudioSeasonEntity {

    private String applyAge;
    private String audioType;
    private String copyrightEnd;

    private String coverUrl;
    /**
     * The int fields cannot be null, so an absent value looks the same as a real 0: getPaid()
     * returns 0 both before setPaid is ever called and after setPaid(0).
     */
    private int id;
    private int isDownload;
    private int paid;
    private int rights;
    private int songType;
    private int sortby;
    private int status;

    private int lang;
    private String name;
    private String newBegin;
    private int newType;
    private String notes;

    public String getApplyAge() {
        return applyAge;
    }

    public void setApplyAge(String applyAge) {
        this.applyAge = applyAge;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getCopyrightEnd() {
        return copyrightEnd;
    }

    public void setCopyrightEnd(String copyrightEnd) {
        this.copyrightEnd = copyrightEnd;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewBegin() {
        return newBegin;
    }

    public void setNewBegin(String newBegin) {
        this.newBegin = newBegin;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public int getSongType() {
        return songType;
    }

    public void setSongType(int songType) {
        this.songType = songType;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
