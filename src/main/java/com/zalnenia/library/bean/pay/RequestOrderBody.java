/*
 * Order request body: a payType code that can be read and written, and a tradeType String that can
 * only be set.
 */
package com.zalnenia.library.bean.pay;

public class RequestOrderBody {
    //1: wechat, 2: alipay, 9: huawei, 11: xiaomi
    private int payType;
    private String tradeType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
