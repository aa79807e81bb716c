package com.zalnenia.library.bean.pay;

public class RequestOrderBody {
}
