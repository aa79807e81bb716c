/*
 * A plain data holder with a nullable Long id, a name, three mapping strings, an int number and a
 * token, each reached through a getter and setter pair. It can be built with every value at once
 * or empty.
 */
package com.zalnenia.client.phone.entity;

public class GreenCustomHobby {
    /**
     * Boxed so it can be null, which is its value after the no-argument constructor.
     */
    private Long id;
    private String appMapping;
    private String appMappingChecked;
    private int initiationNo;
    private String name;
    private String ottMapping;
    private String token;

    /**
     * Arguments are taken in the order the fields are declared, and each one is stored without
     * checks.
     */
    public GreenCustomHobby(Long id, String appMapping, String appMappingChecked,
            int initiationNo, String name, String ottMapping, String token) {
        this.id = id;
        this.appMapping = appMapping;
        this.appMappingChecked = appMappingChecked;
        this.initiationNo = initiationNo;
        this.name = name;
        this.ottMapping = ottMapping;
        this.token = token;
    }

    /**
     * Leaves every reference field null and initiationNo at 0.
     */
    public GreenCustomHobby() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppMapping() {
        return this.appMapping;
    }

    public void setAppMapping(String appMapping) {
        this.appMapping = appMapping;
    }

    public String getAppMappingChecked() {
        return this.appMappingChecked;
    }

    public void setAppMappingChecked(String appMappingChecked) {
        this.appMappingChecked = appMappingChecked;
    }

    public int getInitiationNo() {
        return this.initiationNo;
    }

    public void setInitiationNo(int initiationNo) {
        this.initiationNo = initiationNo;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOttMapping() {
        return this.ottMapping;
    }

    public void setOttMapping(String ottMapping) {
        this.ottMapping = ottMapping;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
