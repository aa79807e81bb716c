/*
 * Callback contract the home custom model uses to hand back network and cached list results,
 * converted records, lock-state outcomes and save failures to a presenter.
 */
package com.zalnenia.client.phone.activity.homecustom.presenter;

import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;

import java.util.List;

public interface HomeCustomPresenter {
    void onNetResult(HttpResult<HomeCustomEntity> homeCustomEntityHttpResult);
    void onNetError();

    void onCacheResult(HttpResult<HomeCustomEntity> homeCustomEntityHttpResult);
    void onCacheDone();
    void onRecordsLoaded(List<HomeCustomEntity.ListBean> items);

    void onLockResult(String userId);
    void onSaveFailed(String message);
}
