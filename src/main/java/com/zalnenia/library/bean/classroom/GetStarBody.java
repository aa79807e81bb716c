/*
 * Mutable request body with an origin id, an origin scene, and class begin and end values, all
 * plain Strings. Nothing here checks their format or that begin comes before end, so callers must
 * supply the form the receiver expects.
 */
package com.zalnenia.library.bean.classroom;

public class GetStarBody {
    private String originId;
    private String originScene;
    private String classBegin;
    private String classEnd;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginScene() {
        return originScene;
    }

    public void setOriginScene(String originScene) {
        this.originScene = originScene;
    }

    public String getClassBegin() {
        return classBegin;
    }

    public void setClassBegin(String classBegin) {
        this.classBegin = classBegin;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }
}
