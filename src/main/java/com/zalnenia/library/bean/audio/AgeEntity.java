package com.zalnenia.library.bean.audio;

public class AgeEntity {
}
