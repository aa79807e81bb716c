package com.zalnenia.library.bean.classroom;

public class GetStarBody {
}
