/*
 * Screen-side receiver for the server's reply to a play-record deletion.
 */
package com.zalnenia.client.phone.activity.history.c;

import com.zalnenia.library.bean.MsgInfo;

public interface PlayRecordView {
    
    void onPlayRecordDeleted(MsgInfo response);
    
}
