/*
 * Receives presenter results on the screen side: accompaniment info, newly issued upload
 * credentials, and refreshed credentials for resuming an upload.
 */
package com.zalnenia.client.phone.activity.media.view;

import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;

public interface MediaView {

    void onAccompanyInfo(AccompanyExt ext);

    void onUploadInfoReady(UploadEntity entity);

    void onUploadResume(UploadEntity entity);
}
