/*
 * Contract for submitting one feedback entry; the outcome arrives through the supplied
 * FeedbackCallback.
 */
package com.zalnenia.client.phone.activity.setting.model;

import com.zalnenia.client.phone.activity.setting.presenter.FeedbackCallback;

public interface FeedbackSource {
	void feedback(String token, String type, String content, String contact,
				   FeedbackCallback feedbackCallback);

}
