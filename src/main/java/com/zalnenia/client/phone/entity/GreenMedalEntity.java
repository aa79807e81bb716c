/*
 * Holds one medal record in a shape Gson can fill from JSON, while keeping a separate local Long
 * key out of serialization. The JSON key id lands in the int idX through @SerializedName, and Gson
 * skips the transient Long id, so the two never collide. The other fields map by their own names
 * and are stored without checks.
 */
package com.zalnenia.client.phone.entity;

import com.google.gson.annotations.SerializedName;

public class GreenMedalEntity {
    /**
     * transient makes Gson skip this field in both directions, so objects parsed from JSON have id
     * null and serialized output never contains it.
     */
    private transient Long id;
    private String created;
    private String descp;
    /**
     * JSON {"id": 7} deserializes into idX = 7, and when written back idX appears under the key id
     * again.
     */
    @SerializedName(value = "id")
    private int idX;
    private String name;
    private String reachDate;
    private String reachNo;
    private int reachNum;
    private int reachStatus;
    private String reachTime;
    private String reachYes;
    private int type;
    private String token;
    /**
     * token is the second parameter here although it is the last field declared, so positional
     * callers must follow this parameter list, not the field order.
     */
    public GreenMedalEntity(Long id, String token, String created, String descp,
            int idX, String name, String reachDate, String reachNo,
            int reachNum, int reachStatus, String reachTime, String reachYes,
            int type) {
        this.id = id;
        this.token = token;
        this.created = created;
        this.descp = descp;
        this.idX = idX;
        this.name = name;
        this.reachDate = reachDate;
        this.reachNo = reachNo;
        this.reachNum = reachNum;
        this.reachStatus = reachStatus;
        this.reachTime = reachTime;
        this.reachYes = reachYes;
        this.type = type;
    }

    public GreenMedalEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDescp() {
        return this.descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getIdX() {
        return this.idX;
    }

    public void setIdX(int idX) {
        this.idX = idX;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReachDate() {
        return this.reachDate;
    }

    public void setReachDate(String reachDate) {
        this.reachDate = reachDate;
    }

    public String getReachNo() {
        return this.reachNo;
    }

    public void setReachNo(String reachNo) {
        this.reachNo = reachNo;
    }

    public int getReachNum() {
        return this.reachNum;
    }

    public void setReachNum(int reachNum) {
        this.reachNum = reachNum;
    }

    public int getReachStatus() {
        return this.reachStatus;
    }

    public void setReachStatus(int reachStatus) {
        this.reachStatus = reachStatus;
    }

    public String getReachTime() {
        return this.reachTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public String getReachYes() {
        return this.reachYes;
    }

    public void setReachYes(String reachYes) {
        this.reachYes = reachYes;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
