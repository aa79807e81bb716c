/*
 * Order reply: an orderId, a payType code, and a PayMap with the values needed to start the
 * payment. PayMap holds the fields of several payment channels side by side. Nothing in the class
 * says which fields are filled for a given payType, so each field starts null and is only read
 * through getters.
 */
package com.zalnenia.library.bean.pay;

public class OrderEntity {
    private String orderId;
    private int payType;
    private PayMap payMap;

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public PayMap getPayMap() {
        return payMap;
    }

    /**
     * One flat class instead of one per channel, so a single type can be read whatever the
     * channel. The existing group comments mark which fields belong together.
     */
    public static class PayMap {
        //alipay
        private String payStr;
        //wechat
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packageValue;
        private String noncestr;
        /**
         * timestamp is kept as a String as received, not as a number.
         */
        private String timestamp;
        private String sign;
        //huawei
        private String productName;
        private String productDesc;
        private String merchantId;
        private String applicationID;
        /**
         * amount, like feeValue, is a String, so any comparison or sum needs parsing first.
         */
        private String amount;
        private String requestId;
        private String sdkChannel;
        private String merchantName;
        private String serviceCatalog;
        private String urlVer;
        private String url;
        //xiaomi
        private String cpOrderId;
        private String cpUserInfo;
        private String feeValue;

        public String getPayStr() {
            return payStr;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getApplicationID() {
            return applicationID;
        }

        public String getAmount() {
            return amount;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSdkChannel() {
            return sdkChannel;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public String getUrlVer() {
            return urlVer;
        }

        public String getUrl() {
            return url;
        }

        public String getCpOrderId() {
            return cpOrderId;
        }

        public String getCpUserInfo() {
            return cpUserInfo;
        }

        public String getFeeValue() {
            return feeValue;
        }
    }
}
