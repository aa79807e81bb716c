package com.zalnenia.client.phone.entity;

public class BookQuestionEntity {
}
