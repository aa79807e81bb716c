/*
 * Fetches hobby types or child IPs for an age id and saves a tid's string attribute map, reporting
 * through ChildAttrCallback.
 */
package com.zalnenia.client.phone.activity.childattr.api;

import java.util.Map;

public interface ChildAttrApi {
    /**
     * 获取二级列表
     */
    void getHobbyTypes(int ageId, ChildAttrCallback callback);

    void getChildIps(int ageId, ChildAttrCallback callback);

    void saveChildAttr(String tid, Map<String,String> map, ChildAttrCallback callback);
}
