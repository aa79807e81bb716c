package com.zalnenia.library.bean.setting;

public class CustomEntity {
}
