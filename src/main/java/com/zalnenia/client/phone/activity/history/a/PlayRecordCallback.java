/*
 * Receives a deletion's MsgInfo, plus error() from onHttpErrorListener, and a release hook.
 */
package com.zalnenia.client.phone.activity.history.a;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;

public interface PlayRecordCallback extends onHttpErrorListener {
    void onPlayRecordDeleted(MsgInfo entity);

    void release();
}
