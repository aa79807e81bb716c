/*
 * Receives pay request results, either a loaded order or loaded user info, along with the error()
 * notice inherited from onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.pay.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.user.BindUserInfo;

public interface PayCallback extends onHttpErrorListener {
    void onOrderLoaded(OrderEntity orderEntity);
    void onUserInfoLoaded(BindUserInfo info);
}
