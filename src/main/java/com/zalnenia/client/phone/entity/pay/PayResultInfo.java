/*
 * Plain holder pairing an integer status with an order identifier string.
 */
package com.zalnenia.client.phone.entity.pay;

public class PayResultInfo {

    public int status;
    public String orderId;

}
