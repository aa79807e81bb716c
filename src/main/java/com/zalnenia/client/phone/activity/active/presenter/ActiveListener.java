/*
 * The model reports into this callback surface: one method per request outcome, plus error()
 * inherited from onHttpErrorListener for failures.
 */
package com.zalnenia.client.phone.activity.active.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ActiveInfoEntity;
import com.zalnenia.library.bean.active.DiscountInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;

public interface ActiveListener extends onHttpErrorListener{

    void onActiveInfo(ActiveInfoEntity activeInfoEntity);
    void onDiscountResult(DiscountInfo discountInfo);
    void onFreeVipResult(MsgInfo msgInfo);
    void onVipReceived(ReceiveVipEntity receiveVipEntity);
    /**
     * Unlike the result methods, cancelRequests is called by the owner to abandon pending requests
     * rather than by the model.
     */
    void cancelRequests();

}
