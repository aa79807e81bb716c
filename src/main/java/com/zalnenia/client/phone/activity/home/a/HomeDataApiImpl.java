/*
 * Runs the home screen's requests. The app-update check and the home feed go through
 * RetrofitManager, while the feed cache is read and written through the inherited settingsHelper.
 * Every subscription is added to the inherited disposables set so the owner can cancel them
 * together. Results reach the HomeDataCallback: updates go to onUpdateResult, fresh lists to
 * onHomeDataLoaded and cached lists to onCacheLoaded. Update and feed failures call error(), and a
 * feed failure also passes its Throwable to onLoadError.
 */
package com.zalnenia.client.phone.activity.home.a;

import android.util.Log;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeDataApiImpl extends BaseController implements HomeDataApi {

    @Override
    public void checkAppUpdate(final HomeDataCallback callback) {

        // The token is read at call time, so each check uses whatever token is stored at that
        // moment.
        final String token = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();

        RetrofitManager.getInstance().appUpdate(token, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                handleUpdate((UpdateEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // This only registers the Disposable; unlike the cache observers, it does not call
                // the base class's onSubscribe.
                disposables.add(d);

            }

            public void handleUpdate(UpdateEntity entity) {
                callback.onUpdateResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                callback.error();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loadHomeCache(String phone, final HomeDataCallback callback) {
        // The cache key is the phone plus preferenceHelper's suffix, the same key saveHomeCache
        // writes. For example, phone "100" with suffix "_home" gives the key "100_home".
        settingsHelper.getHomeDataCache(phone + preferenceHelper.getCacheKeySuffix(), new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Only an ArrayList result is delivered. Any other value, including null, is
                // logged, and onCacheLoaded is not called.
                if (o instanceof ArrayList){
                    Log.d("cache_api","ok");

                    ArrayList<HomeDataEntity> entity = null;
                    try {
                        entity = (ArrayList<HomeDataEntity>) o;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (entity != null) {
                        Log.d("cache_api","entity != null");
                        callback.onCacheLoaded(entity);
                    }

                }else{
                    Log.d("cache_api","not ok");
                }
            }


            // A failed cache read is not forwarded, so the callback hears nothing in that case.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void saveHomeCache(String phone, ArrayList<HomeDataEntity> entities, HomeDataCallback callback) {

        // The write uses the same phone-plus-suffix key that loadHomeCache reads. Success,
        // completion and failure are all just logged.
        settingsHelper.putHomeDataCache(phone + preferenceHelper.getCacheKeySuffix(), entities, new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Log.d("cache_api","putHomeDataCache next");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("cache_api","e = " + e.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Log.d("cache_api","put_complete");
            }
        });
    }

    @Override
    public void loadHomeData(boolean isNet, int isShow, final HomeDataCallback callback) {
        RetrofitManager.getInstance().getHomeData(isNet, isShow, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                handleHomeData((List) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void handleHomeData(List<HomeDataEntity> list) {
                callback.onHomeDataLoaded(list);
            }

            @Override
            public void onError(Throwable e) {
                // error() runs before onLoadError, so a callback handling both sees the generic
                // failure first.
                callback.error();
                callback.onLoadError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
