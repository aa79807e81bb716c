/*
 * Plain holder for an origin id, class begin and end strings, an origin scene and a uTag, keyed by
 * a nullable Long id. The times are kept as strings with no parsing or range check here, so
 * nothing checks that classBegin comes before classEnd. The full constructor follows field order,
 * so positional callers depend on that order.
 */
package com.zalnenia.client.phone.entity;

public class GreenGetStarEntity {

    private Long id;
    private String originId;
    private String classBegin;
    private String classEnd;
    private String originScene;
    private String uTag;

    public GreenGetStarEntity(Long id, String originId, String classBegin, String classEnd, String originScene, String uTag) {
        this.id = id;
        this.originId = originId;
        this.classBegin = classBegin;
        this.classEnd = classEnd;
        this.originScene = originScene;
        this.uTag = uTag;
    }

    public GreenGetStarEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOriginId() {
        return this.originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getClassBegin() {
        return this.classBegin;
    }

    public void setClassBegin(String classBegin) {
        this.classBegin = classBegin;
    }

    public String getClassEnd() {
        return this.classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }

    public String getOriginScene() {
        return this.originScene;
    }

    public void setOriginScene(String originScene) {
        this.originScene = originScene;
    }

    /**
     * Accessor pair for the field uTag, spelled with a capital U in the method names.
     */
    public String getUTag() {
        return this.uTag;
    }

    public void setUTag(String uTag) {
        this.uTag = uTag;
    }
}
