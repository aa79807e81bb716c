/*
 * The active screen implements this to receive the two results ActivePresenter forwards: VIP
 * receipt and the free-VIP check.
 */
package com.zalnenia.client.phone.activity.active.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;

public interface ActiveCallback {

    void onVipReceived(ReceiveVipEntity receiveVipEntity);
    void onFreeVipResult(MsgInfo msgInfo);

}
