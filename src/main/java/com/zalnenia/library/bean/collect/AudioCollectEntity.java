/*
 * Describes one group, with asId, asName, a cover URL, sort and type values and counts, plus a
 * nested list of AudioSongVOSBean entries. Every accessor stores or returns its field unchanged
 * except AudioSongVOSBean.getAsName, which turns a null or empty name into an empty string.
 * Nothing keeps the outer fields and the entries consistent with each other.
 */
package com.zalnenia.library.bean.collect;

import android.text.TextUtils;

import java.util.List;

public class AudioCollectEntity {

    private String asCoverUrl;
    private int asId;
    private String asName;
    private int songType;
    private int sortby;
    /**
     * Returned by reference and null until set, so callers must check for null before iterating.
     */
    private List<AudioSongVOSBean> audioSongVOS;
    /**
     * Starts false until setLikeAudio is called.
     */
    private boolean likeAudio;
    private String notes;
    /**
     * Stored separately from audioSongVOS, and nothing keeps it equal to that list's size; a list
     * of 3 entries can sit beside a songCount of 0.
     */
    private int songCount;

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public boolean isLikeAudio() {
        return likeAudio;
    }

    public void setLikeAudio(boolean likeAudio) {
        this.likeAudio = likeAudio;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAsCoverUrl() {
        return asCoverUrl;
    }

    public void setAsCoverUrl(String asCoverUrl) {
        this.asCoverUrl = asCoverUrl;
    }

    public int getAsId() {
        return asId;
    }

    public void setAsId(int asId) {
        this.asId = asId;
    }

    public String getAsName() {
        return asName;
    }

    public void setAsName(String asName) {
        this.asName = asName;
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

    public List<AudioSongVOSBean> getAudioSongVOS() {
        return audioSongVOS;
    }

    public void setAudioSongVOS(List<AudioSongVOSBean> audioSongVOS) {
        this.audioSongVOS = audioSongVOS;
    }

    /**
     * Each entry repeats asId, asName and songType, but no code ties these to the enclosing
     * object's values, so they can differ.
     */
    public static class AudioSongVOSBean {

        private int asId;
        private int downloadStatus;
        private int paid;
        /**
         * Any int is stored as given; no 0 to 100 range is enforced here.
         */
        private int percent;
        private String siCoverUrl;
        private int siId;
        private String siName;
        private int siSortby;
        private int songType;
        /**
         * The accessor pair is isSelect() and setSelect(boolean). The flag changes no other field.
         */
        private boolean isSelect;
        private String asName;

        public String getAsName() {
            // TextUtils.isEmpty is true for null or zero length, so both null and "" come back as
            // "" and callers need no null check; a name of "  " is returned unchanged because it
            // is not empty.
            return TextUtils.isEmpty(asName) ? "" : asName;
        }

        public void setAsName(String asName) {
            this.asName = asName;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getDownloadStatus() {
            return downloadStatus;
        }

        public void setDownloadStatus(int downloadStatus) {
            this.downloadStatus = downloadStatus;
        }

        public int getSongType() {
            return songType;
        }

        public void setSongType(int songType) {
            this.songType = songType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getAsId() {
            return asId;
        }

        public void setAsId(int asId) {
            this.asId = asId;
        }

        public String getSiCoverUrl() {
            return siCoverUrl;
        }

        public void setSiCoverUrl(String siCoverUrl) {
            this.siCoverUrl = siCoverUrl;
        }

        public int getSiId() {
            return siId;
        }

        public void setSiId(int siId) {
            this.siId = siId;

        }

        public String getSiName() {
            return siName;
        }

        public void setSiName(String siName) {
            this.siName = siName;
        }

        public int getSiSortby() {
            return siSortby;
        }

        public void setSiSortby(int siSortby) {
            this.siSortby = siSortby;
        }
    }
}
