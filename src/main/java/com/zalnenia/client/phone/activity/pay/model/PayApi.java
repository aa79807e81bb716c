/*
 * Declares the three pay network calls: order creation and user-info loading report through a
 * PayCallback, while order cancellation takes no callback and reports nothing back.
 */
package com.zalnenia.client.phone.activity.pay.model;

import com.zalnenia.client.phone.activity.pay.presenter.PayCallback;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.RequestOrderBody;

public interface PayApi {

    void requestOrder(String token, String xfrom, RequestOrderBody requestOrderBody, PayCallback callback);
    void loadUserInfo(String token,PayCallback callback);
    void cancelOrder(String token, String xfrom, OrderIdEntity orderIdEntity);
}
