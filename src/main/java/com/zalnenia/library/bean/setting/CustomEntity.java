package com.zalnenia.library.bean.setting;

/**
 * Attribute listed by ucapp/getAttrs; no field is read yet.
 */
public class CustomEntity {
}
