/*
 * Receives the accompaniment data loaded for a song, along with the error hook inherited from
 * onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.media.api;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.media.AccompanyExt;

public interface AccompanyCallback extends onHttpErrorListener {

    void onAccompanyLoaded(AccompanyExt ext);
}
