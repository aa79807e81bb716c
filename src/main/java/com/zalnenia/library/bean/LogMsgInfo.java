/*
 * Plain holder pairing a data string with a success flag.
 */
package com.zalnenia.library.bean;

public class LogMsgInfo {
  public String data;
  public boolean success;
}
