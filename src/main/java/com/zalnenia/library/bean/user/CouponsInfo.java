/*
 * Counts coupons, gift cards and gift packs, plus new-item markers for coupons and gift cards
 * only; giftPackNum has no matching HasNew field. It is Serializable with the derived stream
 * identifier, so changing the fields stops older serialized copies from reading back.
 */
package com.zalnenia.library.bean.user;

import java.io.Serializable;

public class CouponsInfo implements Serializable {

    private int couponsNum;
    private int giftCardNum;
    private int giftPackNum;
    /**
     * The HasNew markers are ints rather than booleans, so any int is stored as given; all five
     * fields default to 0.
     */
    private int couponsHasNew;
    private int giftCardHasNew;

    public int getCouponsHasNew() {
        return couponsHasNew;
    }

    public void setCouponsHasNew(int couponsHasNew) {
        this.couponsHasNew = couponsHasNew;
    }

    public int getCouponsNum() {
        return couponsNum;
    }

    public void setCouponsNum(int couponsNum) {
        this.couponsNum = couponsNum;
    }

    public int getGiftCardHasNew() {
        return giftCardHasNew;
    }

    public void setGiftCardHasNew(int giftCardHasNew) {
        this.giftCardHasNew = giftCardHasNew;
    }

    public int getGiftCardNum() {
        return giftCardNum;
    }

    public void setGiftCardNum(int giftCardNum) {
        this.giftCardNum = giftCardNum;
    }

    public int getGiftPackNum() {
        return giftPackNum;
    }

    public void setGiftPackNum(int giftPackNum) {
        this.giftPackNum = giftPackNum;
    }
}
