/*
 * Backs the home-customization screen with the network, cache and preference helpers inherited
 * from BaseController. Each request subscribes a ZalneniaObserver that adds its Disposable to the
 * shared disposables collection and reports to the given HomeCustomPresenter. fetchHomeCustom ends
 * in onNetResult or onNetError, and saveLockState ends in onLockResult or onSaveFailed.
 * loadCachedHomeCustom may deliver onCacheResult and then signals onCacheDone. Cache entries use
 * the caller's key with the current user id appended, so each user has separate entries. The
 * remaining methods read or write preference flags, or pass the custom list to PlayRecordUtils for
 * sort ids.
 */
package com.zalnenia.client.phone.activity.homecustom.model;

import android.util.Log;

import com.zalnenia.client.phone.activity.homecustom.presenter.HomeCustomPresenter;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCustomModelImpl extends BaseController implements HomeCustomModel {

    /**
     * This string is written only when saveLockState succeeds. It is stored apart from the boolean
     * flag that isLocked reads and setLocked writes.
     */
    public String getLockAttr(){
        return userPrefs.getLockAttr();
    }

    @Override
    public void fetchHomeCustom(final HomeCustomPresenter presenter) {
        // The request sends the token, a fixed "1" and the stored home-custom parameter as text;
        // for example, a stored parameter of 3 is sent as "3".
        RetrofitManager.getInstance().getHomeCustom(userPrefs.getToken(), String.valueOf(1), String.valueOf(userPrefs.getHomeCustomParam()), new ZalneniaObserver<HttpResult<HomeCustomEntity>>() {
            @Override
            public void onNext(HttpResult<HomeCustomEntity> homeCustomEntity) {
                handleResult(homeCustomEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the Disposable to the inherited collection lets the pending request be
                // disposed together with the others.
                disposables.add(d);
            }

            public void handleResult(HttpResult<HomeCustomEntity> customEntity){
                super.onNext(customEntity);
                // A result that carries an error object is treated as a network failure even
                // though the call itself succeeded, so only error-free results reach onNetResult.
                if (customEntity.getError()!=null){
                    presenter.onNetError();
                }else{
                    presenter.onNetResult(customEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                presenter.onNetError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void saveLockState(final boolean isLock, final HomeCustomPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // Both branches use the same attribute key, and only the value differs: "1" when locking
        // and "0" when unlocking.
        if (isLock) {
            map.put("attrKey", "CUSTOM_HP_LOCK");
            map.put("attrVal", "1");
        } else {
            map.put("attrKey", "CUSTOM_HP_LOCK");
            map.put("attrVal", "0");
        }
        RetrofitManager.getInstance().saveUserAttr(userPrefs.getToken(), map,new ZalneniaObserver<MsgInfo>() {
            @Override
            public void onNext(MsgInfo msgInfo) {
                handleInfo(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }


            public void handleInfo(MsgInfo msgInfo){
                super.onNext(msgInfo);
                // The local lock attribute is changed only after the server accepts the change,
                // and the presenter receives the same value that was stored.
                if (isLock) {
                    userPrefs.setLockAttr("1");
                    presenter.onLockResult("1");
                } else {
                    userPrefs.setLockAttr("0");
                    presenter.onLockResult("0");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the stored lock attribute keeps its previous value, and the presenter
                // receives "0".
                presenter.onSaveFailed("0");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadCachedHomeCustom(String customHomeListCacheKey, final HomeCustomPresenter presenter) {
        Log.d("cache_api","getHomeCustomCache");
        // The user id is appended to the key, so a key "k" for user id 42 reads the entry "k42".
        settingsHelper.getCache(customHomeListCacheKey + userPrefs.getUserId(), new ZalneniaObserver<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Log.d("cache_api","onNext");
                // Only an HttpResult whose data is a HomeCustomEntity reaches the presenter.
                // Anything else is logged and dropped, and the presenter then gets onCacheDone
                // without a result.
                if (o instanceof HttpResult) {
                    Log.d("cache_api","ok");
                    HttpResult httpResult = (HttpResult) o;
                    if (httpResult.getData() instanceof HomeCustomEntity) {
                        presenter.onCacheResult(httpResult);
                    } else {
                        Log.d("cache_api","not ok2");
                    }
                } else {
                    Log.d("cache_api","not ok");
                    Log.d("cache_api","not ok-->"+o.toString());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("cache_api","error = "+e.toString());
                // onCacheDone is sent on both error and completion, so the presenter can end its
                // cache phase either way.
                presenter.onCacheDone();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Log.d("cache_api","onComplete");
                presenter.onCacheDone();
            }
        });
    }

    @Override
    public void saveCachedHomeCustom(String customHomeListCacheKey, HttpResult<HomeCustomEntity> httpResult, HomeCustomPresenter homeCustomPresenter) {
        Log.d("cache_api","putHomeCustomCache");
        // The key is built the same user-suffixed way as in loadCachedHomeCustom, so a saved
        // result is what a later load for the same user reads. The outcome is only logged, and the
        // presenter is never notified.
        settingsHelper.putCache(customHomeListCacheKey + userPrefs.getUserId(), httpResult, new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Log.d("cache_api","putHomeCustomCache next");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("cache_api","e = "+e.toString());
            }

            @Override
            public void onComplete() {
                Log.d("cache_api","put_complete");
                super.onComplete();
            }
        });
    }

    public void clearCache() {
        PlayRecordUtils.getInstance().fetchPlayRecords();

    }


    public boolean isLocked() {
        return userPrefs.isLocked();
    }

    public boolean isAlertShown() {
        return userPrefs.isAlertShown();
    }

    public void setLocked(boolean isLock){
        userPrefs.setLocked(isLock);
    }

    public boolean isTopTipShown() {
        return userPrefs.isTopTipShown();
    }

    public void setAlertShown(boolean isAlertShown){
        userPrefs.setAlertShown(isAlertShown);

    }

    public void convertHomeCustomList(List<HomeCustomEntity.ListBean> customList, HomeCustomPresenter presenter) {
        // Sort ids are recomputed for the current user's id, and the updated list is handed
        // straight back to the presenter.
        List<HomeCustomEntity.ListBean> listBeans = PlayRecordUtils.getInstance().updateSortIds(customList, userPrefs.getUserId());
        presenter.onRecordsLoaded(listBeans);
    }

}
