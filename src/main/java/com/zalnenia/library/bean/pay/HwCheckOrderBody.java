/*
 * Write-only request body: a payType code and a String-to-String param map, set through setters,
 * with no getters.
 */
package com.zalnenia.library.bean.pay;

import java.util.Map;

public class HwCheckOrderBody {
    private int payType;
    private Map<String, String> param;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
