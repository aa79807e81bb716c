/*
 * Screen-side operations the child-profile presenter drives; each showLoading2 is paired with a
 * later hideLoading2 on a result or an error.
 */
package com.zalnenia.client.phone.activity.childinfo.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;

public interface ChildInfoView {

    void showLoading2();

    void hideLoading2();

    void showChildInfo(ChildInfo childInfo);

    void showSaveSuccess(MsgInfo msgInfo);
}
