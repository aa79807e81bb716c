/*
 * Sends feedback through the RetrofitManager singleton and relays the response to the caller's
 * FeedbackCallback. A result goes to onFeedbackResult after the base observer's onNext, and an
 * error goes to error() after the base onError.
 */
package com.zalnenia.client.phone.activity.setting.model;

import com.zalnenia.client.phone.activity.setting.presenter.FeedbackCallback;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class FeedbackSourceImpl implements FeedbackSource {
	@Override
	public void feedback(String token, String type, String content, String contact, FeedbackCallback feedbackCallback) {
		RetrofitManager.getInstance().feedback(token, type, content, contact, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(Object result) {
				// The cast assumes the feedback request emits a MsgInfo; any other type throws
				// ClassCastException here.
				MsgInfo msgInfo = (MsgInfo) result;
				handleResult(msgInfo);
			}

			public void handleResult(MsgInfo msgInfo) {
				super.onNext(msgInfo);
				feedbackCallback.onFeedbackResult(msgInfo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				feedbackCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}
}
