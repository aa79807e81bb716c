/*
 * Request body carrying a single orderId, set through its setter; there is no getter.
 */
package com.zalnenia.library.bean.pay;

public class OrderIdEntity {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
