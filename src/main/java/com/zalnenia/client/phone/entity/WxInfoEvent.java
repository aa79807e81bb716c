/*
 * Carries a result as an event: type is PAY (0) or LOGIN (1), with the state and code strings
 * passed alongside it.
 */
package com.zalnenia.client.phone.entity;

public class WxInfoEvent {

  public static final int PAY = 0;//支付
  public static final int LOGIN = 1;//登录

  public int type;//0支付，1登陆
  public String state;//微信获取的state
  public String code;
  /**
   * Leaves type at 0, which equals PAY, so an event built this way reads as a payment until type
   * is changed.
   */
  public WxInfoEvent(){

  }
  public WxInfoEvent(int type,String state,String code){
    this.type = type;
    this.state = state;
    this.code = code;
  }
}
