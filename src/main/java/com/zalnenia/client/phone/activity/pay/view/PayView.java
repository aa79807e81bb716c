/*
 * Screen callbacks for payment: receiving bound-user info after binding, and an order to pay.
 */
package com.zalnenia.client.phone.activity.pay.view;

import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.user.BindUserInfo;

public interface PayView {

    void onUserInfoLoaded(BindUserInfo info);

    void onOrderLoaded(OrderEntity entity);

}
