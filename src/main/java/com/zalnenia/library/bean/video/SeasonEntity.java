package com.zalnenia.library.bean.video;

public class SeasonEntity {
}
