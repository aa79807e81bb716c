/*
 * Holds one payment log record in public String fields that callers set directly, including the
 * amount and the time, so no number or date parsing happens here; toString turns the record into
 * text.
 */
package com.zalnenia.library.bean.log;

public class PayLogEntity {
    //订单号
    public String A2;
    //产品Id
    public String A3;
    //支付金额
    public String A4;
    //支付渠道
    public String A5;
    //支付状态
    public String A6;
    //支付时间
    public String A7;
    //用户Id
    public String A13;
    //优惠券Id
    public String A15;
    //支付币种
    public String A16;
    //支付银行
    public String A17;
    //订单日志ID
    public String A21;
    //审核入口ID
    public String A22;
    //分享入口ID
    public String A23;
    //订单入口
    public String A24;
    //用户操作步骤
    public String A25;
    //优惠券自动减免金额
    public String A26;
    //专属优惠
    public String A27;
    //扩展字段
    public String A28;

    /**
     * Every field, even an unset one, is printed in single quotes in declaration order, so an
     * empty record prints A2='null', A3='null' and so on, which makes an unset field look like the
     * literal text null.
     */
    @Override
    public String toString() {
        return "PayLogEntity{" +
                "A2='" + A2 + '\'' +
                ", A3='" + A3 + '\'' +
                ", A4='" + A4 + '\'' +
                ", A5='" + A5 + '\'' +
                ", A6='" + A6 + '\'' +
                ", A7='" + A7 + '\'' +
                ", A13='" + A13 + '\'' +
                ", A15='" + A15 + '\'' +
                ", A16='" + A16 + '\'' +
                ", A17='" + A17 + '\'' +
                ", A21='" + A21 + '\'' +
                ", A22='" + A22 + '\'' +
                ", A23='" + A23 + '\'' +
                ", A24='" + A24 + '\'' +
                ", A25='" + A25 + '\'' +
                ", A26='" + A26 + '\'' +
                ", A27='" + A27 + '\'' +
                ", A28='" + A28 + '\'' +
                '}';
    }
}
