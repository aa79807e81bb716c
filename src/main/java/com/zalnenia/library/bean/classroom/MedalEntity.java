/*
 * Holds one medal record as mutable fields that can be filled one at a time through setters or all
 * at once through the full constructor. Neither path validates or converts anything, and the
 * no-argument constructor leaves the Strings null and the ints 0.
 */
package com.zalnenia.library.bean.classroom;

public class MedalEntity {
    private String created;
    private String descp;
    private int id;
    private String name;
    /**
     * reachDate, reachTime, reachNo, reachYes and created are raw strings, and nothing here parses
     * them or relates them to reachNum or reachStatus.
     */
    private String reachDate;
    private String reachNo;
    private int reachNum;
    private int reachStatus;
    private String reachTime;
    private String reachYes;
    private int type;

    public MedalEntity() {
    }

    /**
     * Assigns parameters to fields strictly by position, so callers must follow this exact order.
     * Several adjacent parameters share a type: reachDate and reachNo are both String, and
     * reachNum and reachStatus are both int. Swapping them still compiles but stores values in the
     * wrong fields.
     */
    public MedalEntity(String created, String descp, int id, String name, String reachDate, String reachNo, int reachNum, int reachStatus, String reachTime, String reachYes, int type) {

        this.created = created;
        this.descp = descp;
        this.id = id;
        this.name = name;
        this.reachDate = reachDate;
        this.reachNo = reachNo;
        this.reachNum = reachNum;
        this.reachStatus = reachStatus;
        this.reachTime = reachTime;
        this.reachYes = reachYes;
        this.type = type;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReachDate() {
        return reachDate;
    }

    public void setReachDate(String reachDate) {
        this.reachDate = reachDate;
    }

    public String getReachNo() {
        return reachNo;
    }

    public void setReachNo(String reachNo) {
        this.reachNo = reachNo;
    }

    public int getReachNum() {
        return reachNum;
    }

    public void setReachNum(int reachNum) {
        this.reachNum = reachNum;
    }

    public int getReachStatus() {
        return reachStatus;
    }

    public void setReachStatus(int reachStatus) {
        this.reachStatus = reachStatus;
    }

    public String getReachTime() {
        return reachTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public String getReachYes() {
        return reachYes;
    }

    public void setReachYes(String reachYes) {
        this.reachYes = reachYes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
