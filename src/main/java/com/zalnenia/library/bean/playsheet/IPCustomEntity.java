package com.zalnenia.library.bean.playsheet;

public class IPCustomEntity {
}
