/*
 * Contract for the home-customization data source: it fetches the custom list, saves the lock
 * state, and reads and writes the cached list. Each method reports its outcome back to the
 * HomeCustomPresenter passed to it.
 */
package com.zalnenia.client.phone.activity.homecustom.model;

import com.zalnenia.client.phone.activity.homecustom.presenter.HomeCustomPresenter;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;

public interface HomeCustomModel {
    void fetchHomeCustom(HomeCustomPresenter homeCustomPresenter);

    void saveLockState(boolean lock, HomeCustomPresenter homeCustomPresenter);

    void loadCachedHomeCustom(String custom_home_list_cache_key, HomeCustomPresenter homeCustomPresenter);

    void saveCachedHomeCustom(String custom_home_list_cache_key, HttpResult<HomeCustomEntity> value, HomeCustomPresenter homeCustomPresenter);
}
