package com.zalnenia.library.bean.pay;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the Alipay SDK returns.
 * resultStatus "9000" means the payment succeeded.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
