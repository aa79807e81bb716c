package com.zalnenia.library.bean.custom;

public class ChildIpEntity {
}
