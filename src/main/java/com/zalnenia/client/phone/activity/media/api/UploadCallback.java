/*
 * Receives upload credentials, either first issued or refreshed, plus the inherited error hook.
 */
package com.zalnenia.client.phone.activity.media.api;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.media.UploadEntity;

public interface UploadCallback extends onHttpErrorListener {

    void onUploadAuthSuccess(UploadEntity entity);

    void onReflashAuthSuccess(UploadEntity entity);
}
