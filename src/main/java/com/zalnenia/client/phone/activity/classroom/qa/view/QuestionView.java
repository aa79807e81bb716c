/*
 * Screen callbacks the presenter drives: display a loaded learn-day or question, and show or hide
 * the loading indicator.
 */
package com.zalnenia.client.phone.activity.classroom.qa.view;

import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;

public interface QuestionView {
    void showLearnDay(LearnDay entity);
    void showQuestion(QuestionEntity entity);
    void showLoading2();
    void hideLoading2();
}
