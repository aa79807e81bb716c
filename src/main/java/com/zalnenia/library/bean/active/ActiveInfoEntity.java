package com.zalnenia.library.bean.active;

public class ActiveInfoEntity {
}
