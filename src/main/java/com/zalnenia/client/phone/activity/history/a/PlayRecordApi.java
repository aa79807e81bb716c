/*
 * Declares the request to delete play records by id and type.
 */
package com.zalnenia.client.phone.activity.history.a;

import java.util.List;

public interface PlayRecordApi {
    void deletePlayRecord(String token, List<Integer> ids,int type , PlayRecordCallback callback);
}
