package com.zalnenia.library.bean.playsheet;

public class CustomPlaySheetEntity {
}
