/*
 * Outcomes a child-profile request can report, plus onCancelled for abandoning pending requests;
 * failures arrive through error() from onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.childinfo.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;

public interface ChildInfoCallback extends onHttpErrorListener {

    void onChildInfoLoaded(ChildInfo childInfo);

    void onSaveSuccess(MsgInfo msgInfo);

    void onCancelled();
}
