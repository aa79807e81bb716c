/*
 * Callback contract for the question screen's loads: one method per successful result type, plus
 * the inherited error() for any failure.
 */
package com.zalnenia.client.phone.activity.classroom.qa.model;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;

public interface QuestionDataListener extends onHttpErrorListener {
    void onQuestionLoaded(QuestionEntity entity);
    void onLearnDayLoaded(LearnDay entity);
}
