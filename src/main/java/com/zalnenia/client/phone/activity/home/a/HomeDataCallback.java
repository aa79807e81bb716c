/*
 * Receives HomeDataApiImpl's results: update info, cached and fresh home lists, and load failures,
 * with error() inherited from onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.home.a;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.update.UpdateEntity;

import java.util.ArrayList;
import java.util.List;

public interface HomeDataCallback extends onHttpErrorListener {
    void onUpdateResult(UpdateEntity entity);

    void onLoadError(Throwable e);

    void cancelRequests();

    void onCacheLoaded(ArrayList<HomeDataEntity> list);

    void onHomeDataLoaded(List<HomeDataEntity> list);
}
