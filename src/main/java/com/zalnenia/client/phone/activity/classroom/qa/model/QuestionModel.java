package com.zalnenia.client.phone.activity.classroom.qa.model;

public interface QuestionModel {
    void fetchQuestion(int weekDay, QuestionDataListener listener);
    void fetchLearnDay(String userID,String openID,QuestionDataListener listener);
}
