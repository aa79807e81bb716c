package com.zalnenia.library.bean.sing;

public class SingPlayUrlEntity {
}
