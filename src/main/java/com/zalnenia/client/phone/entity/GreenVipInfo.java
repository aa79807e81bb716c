/*
 * Plain holder for a token, a mobile number, two int VIP values and an end string, keyed by a
 * nullable Long id. vip and vipType are primitive ints that default to 0, while vipEnd is a string
 * that nothing here parses as a date. The full constructor takes its values in field order.
 */
package com.zalnenia.client.phone.entity;

public class GreenVipInfo {

    private Long id;
    private String token;
    private String mobile;
    private int vip;
    private int vipType;
    /**
     * Kept as text; nothing here compares it with the current time, so any expiry check belongs to
     * the caller.
     */
    private String vipEnd;

    public GreenVipInfo(Long id, String token, String mobile, int vip, int vipType, String vipEnd) {
        this.id = id;
        this.token = token;
        this.mobile = mobile;
        this.vip = vip;
        this.vipType = vipType;
        this.vipEnd = vipEnd;
    }

    public GreenVipInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVip() {
        return this.vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVipType() {
        return this.vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipEnd() {
        return this.vipEnd;
    }

    public void setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
    }
}
