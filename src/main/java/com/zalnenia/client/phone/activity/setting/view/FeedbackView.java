/*
 * Feedback screen contract: the submission result plus inherited loading show and hide.
 */
package com.zalnenia.client.phone.activity.setting.view;

import com.zalnenia.library.bean.MsgInfo;

public interface FeedbackView extends ProgressView {
    void feedbackCallBack(MsgInfo settingEntity);
}
