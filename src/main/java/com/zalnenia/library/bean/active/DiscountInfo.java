/*
 * Plain bean holding a fission id and an integer price; both are 0 until set.
 */
package com.zalnenia.library.bean.active;

public class DiscountInfo {
  private int fissionId;
  private int price;

  public int getFissionId() {
    return fissionId;
  }

  public void setFissionId(int fissionId) {
    this.fissionId = fissionId;
  }

  public int getPrice() {
    return price;
  }

  public void setPrice(int price) {
    this.price = price;
  }
}
