package com.zalnenia.library.bean.english;

public class EnglishCustom {
}
