package com.zalnenia.client.phone.activity.classroom.play.model;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.classroom.StarEntity;

/**
 *
 拿星星结果回调接口
 */
public interface StarCallback extends onHttpErrorListener {

    /*** 获取到星星 */
    void onStarLoaded(StarEntity result);

}
