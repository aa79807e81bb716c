/*
 * Connects the feedback screen to FeedbackSourceImpl. submitFeedback shows the view's loading
 * indicator and hands the four fields to the model, passing the presenter itself as the callback.
 * Both the success result and error() hide the indicator, so a request that ends through either
 * callback always clears the spinner.
 */
package com.zalnenia.client.phone.activity.setting.presenter;

import com.zalnenia.client.phone.activity.setting.model.FeedbackSourceImpl;
import com.zalnenia.client.phone.activity.setting.view.FeedbackView;
import com.zalnenia.library.bean.MsgInfo;

/**
 * 意见反馈页面
 */
public class FeedbackPresenter implements FeedbackCallback {

    private FeedbackView view;
    private final FeedbackSourceImpl model;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        this.model = new FeedbackSourceImpl();
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String token, String type, String content, String contact) {
        view.showLoading();
        model.feedback(token, type, content, contact, this);
    }

    @Override
    public void onFeedbackResult(MsgInfo info) {
        view.hideLoading();
        view.feedbackCallBack(info);
    }

    @Override
    public void error() {
        view.hideLoading();
    }
}
