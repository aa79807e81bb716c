/*
 * Stores one play-log record as twenty-three public String fields with letter-number names plus a
 * private Long id. It can be filled three ways: through the setters one field at a time, through
 * the long constructor all at once, or by copying from a PlayLogEntity, whose same-named public
 * fields are read directly. The getters and setters only read and assign, so direct field access
 * and accessor calls give the same result.
 */
package com.zalnenia.client.phone.entity;

import com.zalnenia.library.bean.log.PlayLogEntity;

public class GreenNewPlayLogEntity {
    /**
     * The only private field and the only one the PlayLogEntity constructor leaves untouched, so
     * copied records have id null until setId is called.
     */
    private Long id;
    /**
     * The public fields carry no checks of their own; apart from their names, the only labels the
     * code gives them are the parameter names in the long constructor and the setters.
     */
    public String A2;
    public String A3;
    public String A4;
    public String A5;
    public String A6;
    public String A7;
    public String A12;
    public String A17;
    public String A19;
    public String A25;
    public String A26;
    public String B1;
    public String B2;
    public String B3;
    public String B4;
    public String B5;
    public String B6;
    public String B7;
    public String B8;
    public String E1;
    public String E2;
    public String E3;
    public String E4;

    /**
     * Maps arguments to fields by position, not by name: the first string goes to A2, the seventh
     * to A12, the eleventh (playSessionId) to A26, the twelfth to B1, and the last four to E1
     * through E4. Every parameter is a String, so misordered arguments compile and land in the
     * wrong fields.
     */
    public GreenNewPlayLogEntity(Long id, String sourceId, String userId,
            String deviceId, String appVersion, String networkType,
            String osVersion, String startTime, String endTime, String errorCode,
            String errorMessage, String playSessionId, String playerType,
            String definition, String videoTitle, String duration,
            String bufferCount, String bufferTime, String seekCount,
            String playProgress, String extraOne, String extraTwo,
            String extraThree, String extraFour) {
        this.id = id;
        this.A2 = sourceId;
        this.A3 = userId;
        this.A4 = deviceId;
        this.A5 = appVersion;
        this.A6 = networkType;
        this.A7 = osVersion;
        this.A12 = startTime;
        this.A17 = endTime;
        this.A19 = errorCode;
        this.A25 = errorMessage;
        this.A26 = playSessionId;
        this.B1 = playerType;
        this.B2 = definition;
        this.B3 = videoTitle;
        this.B4 = duration;
        this.B5 = bufferCount;
        this.B6 = bufferTime;
        this.B7 = seekCount;
        this.B8 = playProgress;
        this.E1 = extraOne;
        this.E2 = extraTwo;
        this.E3 = extraThree;
        this.E4 = extraFour;
    }

    /**
     * Copies all twenty-three public fields from entity by reading them directly rather than
     * through getters; a null entity throws a NullPointerException on the first read. Only
     * references are assigned, which is harmless for String because it is immutable.
     */
    public GreenNewPlayLogEntity(PlayLogEntity entity) {
        this.A2 = entity.A2;
        this.A3 = entity.A3;
        this.A4 = entity.A4;
        this.A5 = entity.A5;
        this.A6 = entity.A6;
        this.A7 = entity.A7;
        this.A12 = entity.A12;
        this.A17 = entity.A17;
        this.A19 = entity.A19;
        this.A25 = entity.A25;
        this.A26 = entity.A26;
        this.B1 = entity.B1;
        this.B2 = entity.B2;
        this.B3 = entity.B3;
        this.B4 = entity.B4;
        this.B5 = entity.B5;
        this.B6 = entity.B6;
        this.B7 = entity.B7;
        this.B8 = entity.B8;
        this.E1 = entity.E1;
        this.E2 = entity.E2;
        this.E3 = entity.E3;
        this.E4 = entity.E4;
    }

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public GreenNewPlayLogEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Each getter below returns its field as stored, and each setter assigns its argument without
     * checks, using the same parameter name as the long constructor.
     */
    public String getA2() {
        return this.A2;
    }

    public void setA2(String sourceId) {
        this.A2 = sourceId;
    }

    public String getA3() {
        return this.A3;
    }

    public void setA3(String userId) {
        this.A3 = userId;
    }

    public String getA4() {
        return this.A4;
    }

    public void setA4(String deviceId) {
        this.A4 = deviceId;
    }

    public String getA5() {
        return this.A5;
    }

    public void setA5(String appVersion) {
        this.A5 = appVersion;
    }

    public String getA6() {
        return this.A6;
    }

    public void setA6(String networkType) {
        this.A6 = networkType;
    }

    public String getA7() {
        return this.A7;
    }

    public void setA7(String osVersion) {
        this.A7 = osVersion;
    }

    public String getA12() {
        return this.A12;
    }

    public void setA12(String startTime) {
        this.A12 = startTime;
    }

    public String getA17() {
        return this.A17;
    }

    public void setA17(String endTime) {
        this.A17 = endTime;
    }

    public String getA19() {
        return this.A19;
    }

    public void setA19(String errorCode) {
        this.A19 = errorCode;
    }

    public String getA25() {
        return this.A25;
    }

    public void setA25(String errorMessage) {
        this.A25 = errorMessage;
    }

    public String getB1() {
        return this.B1;
    }

    public void setB1(String playerType) {
        this.B1 = playerType;
    }

    public String getB2() {
        return this.B2;
    }

    public void setB2(String definition) {
        this.B2 = definition;
    }

    public String getB3() {
        return this.B3;
    }

    public void setB3(String videoTitle) {
        this.B3 = videoTitle;
    }

    public String getB4() {
        return this.B4;
    }

    public void setB4(String duration) {
        this.B4 = duration;
    }

    public String getB5() {
        return this.B5;
    }

    public void setB5(String bufferCount) {
        this.B5 = bufferCount;
    }

    public String getB6() {
        return this.B6;
    }

    public void setB6(String bufferTime) {
        this.B6 = bufferTime;
    }

    public String getB7() {
        return this.B7;
    }

    public void setB7(String seekCount) {
        this.B7 = seekCount;
    }

    public String getB8() {
        return this.B8;
    }

    public void setB8(String playProgress) {
        this.B8 = playProgress;
    }

    public String getE1() {
        return this.E1;
    }

    public void setE1(String extraOne) {
        this.E1 = extraOne;
    }

    public String getE2() {
        return this.E2;
    }

    public void setE2(String extraTwo) {
        this.E2 = extraTwo;
    }

    public String getE3() {
        return this.E3;
    }

    public void setE3(String extraThree) {
        this.E3 = extraThree;
    }

    public String getE4() {
        return this.E4;
    }

    public void setE4(String extraFour) {
        this.E4 = extraFour;
    }

    /**
     * A26 is filled from playSessionId by the long constructor and copied like the rest by the
     * PlayLogEntity constructor, even though its accessors sit after those of E4.
     */
    public String getA26() {
        return this.A26;
    }

    public void setA26(String playSessionId) {
        this.A26 = playSessionId;
    }


}
