/*
 * Stand-in for PayReq of Huawei's HMS SDK (com.huawei.hms.support.api.entity.pay), which no
 * reachable registry serves: the fields of a payment request this app fills in.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String merchantName;
    public String serviceCatalog;
    public String urlVer;
    public String url;
    public String sign;
}
