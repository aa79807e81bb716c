/*
 * Requests a class's question data and learn-day data, delivering each result to a listener.
 */
package com.zalnenia.client.phone.activity.classroom.qa.model;

public interface QuestionModel {
    void fetchQuestion(int classId, QuestionDataListener listener);
    void fetchLearnDay(String xfrom,String token,QuestionDataListener listener);
}
