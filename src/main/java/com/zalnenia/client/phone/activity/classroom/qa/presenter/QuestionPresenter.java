/*
 * Connects a QuestionView to a QuestionModelImpl it creates itself, and serves as that model's
 * listener for both requests, forwarding each result to the view. Only loadQuestion shows the
 * loading indicator, but the shared error() callback hides it after a failure of either request.
 */
package com.zalnenia.client.phone.activity.classroom.qa.presenter;

import com.zalnenia.client.phone.activity.classroom.qa.model.QuestionDataListener;
import com.zalnenia.client.phone.activity.classroom.qa.model.QuestionModelImpl;
import com.zalnenia.client.phone.activity.classroom.qa.view.QuestionView;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;

public class QuestionPresenter implements QuestionDataListener {
    private QuestionView view;
    private QuestionModelImpl model;

    public QuestionPresenter(QuestionView view) {
        this.view = view;
        model = new QuestionModelImpl();
    }

    public void loadQuestion(int classId) {
        // The indicator is shown before the request starts, so hideLoading2 from the result or
        // error callback follows it.
        view.showLoading2();
        model.fetchQuestion(classId, this);
    }

    public void loadLearnDay(String xfrom,String token) {
        model.fetchLearnDay(xfrom, token, this);
    }

    @Override
    public void onQuestionLoaded(QuestionEntity entity) {
        view.hideLoading2();
        view.showQuestion(entity);
    }

    @Override
    public void onLearnDayLoaded(LearnDay entity) {
        view.showLearnDay(entity);
    }

    @Override
    public void error() {
        view.hideLoading2();
    }

    /**
     * Hands the subscriptions that both load methods registered in the model to the model's
     * inherited clearDisposables.
     */
    public void release() {
        model.clearDisposables();
    }
}
