package com.zalnenia.library.bean.book;

public class BookListEntity {
}
