package com.zalnenia.library.bean.pay;

public class OrderIdEntity {
}
