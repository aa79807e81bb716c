/*
 * A timed text track: a start time plus a list of entries, each with an offset, a duration and a
 * string of words. The field and accessor names keep their underscores, so any name-based mapping
 * must use start_time and offset_time as written.
 */
package com.zalnenia.client.phone.entity;

import java.util.List;

public class BookPointsEntity {

    private long start_time;
    private List<BookPointEntity> element;

    public List<BookPointEntity> getElement() {
        return element;
    }

    public void setElement(List<BookPointEntity> element) {
        this.element = element;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * BookPointsEntity and can only be constructed through one.
     */
    public class BookPointEntity {

        private long offset_time;
        private long duration;
        private String words;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getOffset_time() {
            return offset_time;
        }

        public void setOffset_time(long offset_time) {
            this.offset_time = offset_time;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }


}
