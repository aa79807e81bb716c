/*
 * Result of receiving VIP: an int type code, a result string and a vipEnd string, all with getters
 * only.
 */
package com.zalnenia.library.bean.active;

public class ReceiveVipEntity {
    //2: vip received
    private int type;
    private String result;
    private String vipEnd;

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public String getVipEnd() {
        return vipEnd;
    }
}
