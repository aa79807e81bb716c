package com.zalnenia.library.bean.search;

public class SearchDramaEntity {
}
