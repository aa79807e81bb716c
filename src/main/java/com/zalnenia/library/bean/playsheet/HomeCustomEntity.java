package com.zalnenia.library.bean.playsheet;

public class HomeCustomEntity {
}
