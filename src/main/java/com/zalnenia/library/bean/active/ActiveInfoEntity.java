package com.zalnenia.library.bean.active;

/**
 * Promotion queried by ucapp/queryPromotion; no field is read yet.
 */
public class ActiveInfoEntity {
}
