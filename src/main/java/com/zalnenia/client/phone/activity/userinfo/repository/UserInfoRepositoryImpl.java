/*
 * Fetches user data over the network and reads and writes a user info cache, reporting to a
 * UserInfoCallback. Each request uses an anonymous ZalneniaObserver that stores its Disposable in
 * the inherited disposables container and calls the base observer before the callback. Both
 * syncUserInfo and a cache hit in loadUserInfoCache run cacheUserInfo, which spreads the
 * GlobalUserInfo into the VIP store, the local user database, the coupon flag and the
 * CUSTOM_HP_LOCK preference. Each cache key is the caller's key with the stored channel appended.
 */
package com.zalnenia.client.phone.activity.userinfo.repository;

import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.activity.userinfo.presenter2.UserInfoCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.CouponsInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UserInfoRepositoryImpl extends BaseController implements UserInfoRepository {
    @Override
    public void getUserInfo(String userId, UserInfoCallback callback ) {
        // The user id is the only argument, and the response is treated as BindUserInfo.
        RetrofitManager.getInstance().getUserInfo(userId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onUserInfoLoaded((BindUserInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void onUserInfoLoaded(BindUserInfo bindInfo) {

                super.onNext(bindInfo);
                callback.onBindInfoLoaded(bindInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable stays with the base observer; getUserInfo, getRestTime and
                // syncUserInfo all report failure through the same error method.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void getRestTime(String userId, UserInfoCallback callback) {
        RetrofitManager.getInstance().obtainRestTime(userId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The response is cast to RestTimeEntity and forwarded unchanged after the base
                // observer has seen it.
                onRestTimeLoaded((RestTimeEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void onRestTimeLoaded(RestTimeEntity restTimeEntity) {

                super.onNext(restTimeEntity);
                callback.onRestTimeLoaded(restTimeEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void syncUserInfo(String userId, UserInfoCallback callback) {
        RetrofitManager.getInstance().syncUserInfo(userId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onUserInfoSynced((GlobalUserInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void onUserInfoSynced(GlobalUserInfo globalInfo) {

                super.onNext(globalInfo);
                //缓存用户信息
                cacheUserInfo(globalInfo);
                // cacheUserInfo runs before this call, so local storage is already updated when
                // onUserInfoLoaded fires.
                callback.onUserInfoLoaded(globalInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * A null GlobalUserInfo is ignored; otherwise the same user object goes to both
     * GreenVipManager and GreenDaoHelper.
     */
    private void cacheUserInfo(GlobalUserInfo globalInfo){
        if (globalInfo != null) {
            GreenVipManager.getInstance().saveVipInfo(globalInfo.getUser());//缓存vip用户信息
            GreenDaoHelper.getInstance().saveUserInfo(globalInfo.getUser());//缓存用户信息
            CouponsInfo info = globalInfo.getCouponsStats();//代金券信息
            // The coupon flag is true only when coupon stats exist and couponsHasNew is 1; missing
            // stats set it to false.
            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setCoupons(info != null && info.getCouponsHasNew() == 1);//设置优惠券提示信息

            Map<String, String> attrsMap = globalInfo.getAttrs();
            //缓存 CUSTOM_HP_LOCK 属性
            if (attrsMap != null) {
                String isUK = attrsMap.get("CUSTOM_HP_LOCK");
                // TextUtils.isEmpty is true for null and zero-length strings, so an absent
                // attribute leaves the stored preference unchanged instead of clearing it.
                if (!TextUtils.isEmpty(isUK)) {
                    preferenceHelper.setCustomHpLock(isUK);
                }
            }

        }
    }

    @Override
    public void loadUserInfoCache(String cacheKey , final UserInfoCallback callback) {
        // Appending the channel keeps entries from different channels apart under the same caller
        // key.
        String channel = preferenceHelper.getChannel();
        UserInfoCache.getCache( cacheKey + channel, new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object object) {
                super.onNext(object);
                // Only a GlobalUserInfo payload counts as a hit; any other object is logged and
                // dropped without a callback.
                if (object instanceof GlobalUserInfo) {
                    Log.d("cache_api", "ok");
                    GlobalUserInfo gui = (GlobalUserInfo) object;
                    if (gui != null) {
                        cacheUserInfo(gui);
                        // A cache hit refreshes local storage the same way a sync does, but
                        // reports through onUserInfoRefreshed instead of onUserInfoLoaded.
                        callback.onUserInfoRefreshed(gui);
                    }
                } else {
                    Log.d("cache_api", "not ok");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Cache read errors go only to the base observer, and the callback is not told.
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    @Override
    public void putUserInfo(String cacheKey, GlobalUserInfo userInfo, UserInfoCallback callback) {
        // Uses the same channel-suffixed key as loadUserInfoCache, so a read and a write with the
        // same caller key address the same entry.
        UserInfoCache.putCache(cacheKey + preferenceHelper.getChannel(), userInfo, new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object object) {
                super.onNext(object);
                // Write outcomes are only logged under the cache_api tag.
                Log.d("cache_api", "putUserInfoCache next");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("cache_api", "e = " + e.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Log.d("cache_api", "put_complete");
            }
        });
    }
}
