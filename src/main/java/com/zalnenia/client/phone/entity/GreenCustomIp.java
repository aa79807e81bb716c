/*
 * A plain data holder with a nullable Long id, an int ipId, a name, three image strings, a token
 * and an int newType. It is filled either all at once or created empty and then set field by
 * field.
 */
package com.zalnenia.client.phone.entity;

public class GreenCustomIp {

    /**
     * Boxed Long, so null is possible; it is what the no-argument constructor leaves.
     */
    private Long id;
    private int ipId;
    private String name;
    private String mainImg;
    private String grayHeadImg;
    private String headImg;
    private String token;
    private int newType;//新标签
    /**
     * grayHeadImg comes before headImg here, matching field order; positional callers that mix up
     * the two would swap the images.
     */
    public GreenCustomIp(Long id, int ipId, String name, String mainImg,
            String grayHeadImg, String headImg, String token, int newType) {
        this.id = id;
        this.ipId = ipId;
        this.name = name;
        this.mainImg = mainImg;
        this.grayHeadImg = grayHeadImg;
        this.headImg = headImg;
        this.token = token;
        this.newType = newType;
    }
    /**
     * Leaves id and the strings null, and ipId and newType at 0.
     */
    public GreenCustomIp() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getIpId() {
        return this.ipId;
    }
    public void setIpId(int ipId) {
        this.ipId = ipId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMainImg() {
        return this.mainImg;
    }
    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }
    public String getHeadImg() {
        return this.headImg;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public String getGrayHeadImg() {
        return this.grayHeadImg;
    }
    public void setGrayHeadImg(String grayHeadImg) {
        this.grayHeadImg = grayHeadImg;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public int getNewType() {
        return this.newType;
    }
    public void setNewType(int newType) {
        this.newType = newType;
    }

}
