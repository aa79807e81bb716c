/*
 * Contract for fetching and saving a child's profile; every method reports only through the given
 * callback, and all but the anonymous save take a user code.
 */
package com.zalnenia.client.phone.activity.childinfo.model;

import com.zalnenia.client.phone.activity.childinfo.presenter.ChildInfoCallback;
import com.zalnenia.library.bean.child.ChildInfo;

public interface ChildInfoRepository {

    void getChildInfo(String userCode, ChildInfoCallback callback);

    void saveChildInfo(String userCode, ChildInfo childInfo, ChildInfoCallback callback);

    void saveAnonChild(ChildInfo childInfo, ChildInfoCallback callback);
}
