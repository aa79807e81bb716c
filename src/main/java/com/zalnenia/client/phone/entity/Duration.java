/*
 * Row holder for a stored duration value together with a token and two date strings. DurationDao
 * maps each field to one column of the DURATION table, in field order.
 */
package com.zalnenia.client.phone.entity;

public class Duration {

    /**
     * Boxed so that null can mean not yet inserted. DurationDao then leaves the key unbound and
     * writes the new row id back into it after the insert.
     */
    private Long id;
    /**
     * Primitive, so an instance built with the no-argument constructor holds 0 here, never null.
     */
    private long duration;
    private String token;
    private String date;
    private String formatDate;

    public Duration(Long id, long duration, String token, String date, String formatDate) {
        this.id = id;
        this.duration = duration;
        this.token = token;
        this.date = date;
        this.formatDate = formatDate;
    }

    public Duration() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFormatDate() {
        return this.formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }
}
