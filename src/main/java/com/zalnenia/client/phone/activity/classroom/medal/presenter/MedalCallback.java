/*
 * Receives medal-load outcomes: onMedalsLoaded on success, error() from onHttpErrorListener on
 * failure, plus cancel().
 */
package com.zalnenia.client.phone.activity.classroom.medal.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.classroom.MedalEntity;

import java.util.List;

public interface MedalCallback  extends onHttpErrorListener {
    void onMedalsLoaded(List<MedalEntity> list);

    void cancel();
}
