/*
 * Connects a HomeView to a HomeDataApiImpl. Load and update requests go to the API object with
 * this presenter as the callback, and each callback result is passed on to the view. When a
 * network refresh is requested, the cached home list under a fixed key is requested before the
 * network load. Every non-null fresh result is copied and written back to that cache. Both detach
 * and cancelRequests clear the API object's disposables.
 */
package com.zalnenia.client.phone.activity.home.presenter;

import com.zalnenia.client.phone.activity.home.a.HomeDataApiImpl;
import com.zalnenia.client.phone.activity.home.a.HomeDataCallback;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.update.UpdateEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeDataPresenter implements HomeDataCallback {
    private HomeDataApiImpl cache;
    private HomeView view;
    /**
     * The same key is used for reading the cache in loadHomeData and for writing it in
     * onHomeDataLoaded, so fresh results replace what the next cache load returns.
     */
    private final String cacheKey = "home_data_cache";

    public HomeDataPresenter(HomeView view) {
        this.view = view;
        cache = new HomeDataApiImpl();
    }

    public void checkAppUpdate() {
        cache.checkAppUpdate(this);
    }

    public void loadHomeData(int page, boolean refresh, boolean isNetRef) {
        if (isNetRef) {
            cache.loadHomeCache(cacheKey, this);//加载本地缓存，后更新
        }
        cache.loadHomeData(refresh, page, this);
    }

    @Override
    public void onHomeDataLoaded(List<HomeDataEntity> datas) {
        if (datas != null) {
            // The copy gives the cache its own list, separate from the list handed to the view.
            ArrayList<HomeDataEntity> temp = new ArrayList<>(datas);
            cache.saveHomeCache(cacheKey, temp, this); //缓存数据
        }
        // The view is updated even when datas is null, and in that case nothing is cached.
        view.showHomeData(datas);
    }

    @Override
    public void onLoadError(Throwable e) {
        view.showError(e);
    }

    @Override
    public void onUpdateResult(UpdateEntity entity) {
        view.showUpdate(entity);
    }

    @Override
    public void cancelRequests() {
        cache.clearDisposables();
    }

    @Override
    public void onCacheLoaded(ArrayList<HomeDataEntity> datas) {
        view.showHomeData(datas);
    }

    @Override
    public void error() {
        // Only the secondary loading indicator is hidden here, and no error is shown to the user.
        view.hideLoading2();
    }

    public void detach() {
        cache.clearDisposables();
    }

}
