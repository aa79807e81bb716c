/*
 * Runs the two question-screen network requests through RetrofitManager and turns each response
 * into a typed call on the QuestionDataListener passed in. Each request gets its own anonymous
 * ZalneniaObserver. Its onSubscribe adds the subscription to the disposables container inherited
 * from BaseController. Its onNext casts the untyped payload and passes it on, and its onError ends
 * in listener.error().
 */
package com.zalnenia.client.phone.activity.classroom.qa.model;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class QuestionModelImpl extends BaseController implements QuestionModel {
    @Override
    public void fetchQuestion(int classId, final QuestionDataListener listener) {
        // The token is read from TokenConfig on every call, unlike fetchLearnDay, which takes the
        // token from its caller.
        RetrofitManager.getInstance().getQuestion(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), classId, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                // Any other payload type throws ClassCastException here, and onQuestionLoaded is
                // never reached.
                QuestionEntity entity = (QuestionEntity) o;
                handleQuestion(entity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleQuestion(QuestionEntity o) {
                // The base observer's onNext runs before the listener sees the entity.
                super.onNext(o);
                listener.onQuestionLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The throwable is not passed on, so the listener learns only that the request
                // failed.
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void fetchLearnDay(String xfrom, String token, final QuestionDataListener listener) {
        RetrofitManager.getInstance().getLearnDay(xfrom, token, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                LearnDay entity = (LearnDay) o;
                handleLearnDay(entity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleLearnDay(LearnDay o) {
                super.onNext(o);
                listener.onLearnDayLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
