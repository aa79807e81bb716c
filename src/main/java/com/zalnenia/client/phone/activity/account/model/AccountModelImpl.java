/*
 * Runs each account request through the RetrofitManager singleton and turns its untyped reply into
 * a UserInfoListener call. Every method builds an anonymous ZalneniaObserver. Its onSubscribe
 * registers the subscription in the inherited disposables, its onNext casts the reply to the type
 * that request returns and hands it to a typed helper, and its onError reports through
 * callback.error(). Most helpers first pass the typed value to ZalneniaObserver.onNext and then
 * notify the listener. syncUserInfo also writes the coupon flag and a custom lock value into local
 * preferences before notifying. No method returns anything, so the listener is the only way
 * results leave this class.
 */
package com.zalnenia.client.phone.activity.account.model;

import android.text.TextUtils;

import com.zalnenia.client.phone.activity.userinfo.presenter.UserInfoListener;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.CouponsInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class AccountModelImpl extends BaseController implements AccountModel {

    /**
     * Requests the account's bound user info. On success the listener receives the BindUserInfo;
     * on failure it gets only error(), with no details.
     */
    @Override
    public void loadUserInfo(String userId, final UserInfoListener callback) {

        RetrofitManager.getInstance().getUserInfo(userId, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                // The reply arrives as Object, and this cast expects getUserInfo to emit a
                // BindUserInfo.
                handleUserInfo((BindUserInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is kept in the controller's disposables after the base class
                // has seen it, so this request is tracked together with the model's other
                // subscriptions.
                disposables.add(d);
            }

            public void handleUserInfo(BindUserInfo userInfo) {
                // The base observer sees the typed value before showBindUserInfo, the same order
                // the other helpers in this class follow.
                super.onNext(userInfo);
                callback.showBindUserInfo(userInfo);
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is not passed on, so the listener only learns that the request
                // failed; every request in this class reports errors this way.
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
     * Fetches the global user info and copies two parts of it into local storage before the
     * listener sees it: whether new coupons exist, and the CUSTOM_HP_LOCK extension attribute.
     */
    @Override
    public void syncUserInfo(String userId, final UserInfoListener callback) {

        RetrofitManager.getInstance().syncUserInfo(userId, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                handleGlobalUserInfo((GlobalUserInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleGlobalUserInfo(GlobalUserInfo userInfo) {
                super.onNext(userInfo);
                // A null reply skips all local writes but is still passed on to
                // showGlobalUserInfo, so the listener must accept null.
                if (userInfo != null) {
                    CouponsInfo couponsStats = userInfo.getCouponsStats();
                    // The coupon flag is true only when coupon stats exist and getCouponsHasNew()
                    // is exactly 1. A missing stats object, 0 or 2 all store false, replacing any
                    // earlier true.
                    TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setCoupons(couponsStats != null && couponsStats.getCouponsHasNew() == 1);

                    //扩展属性
                    Map<String, String> attrs = userInfo.getAttrs();
                    if (attrs != null) {
                        String hpLock = attrs.get("CUSTOM_HP_LOCK");
                        // An absent or empty CUSTOM_HP_LOCK leaves the stored lock value untouched
                        // instead of clearing it. For example, a reply whose attrs map
                        // CUSTOM_HP_LOCK to "" keeps whatever value was saved before.
                        if (!TextUtils.isEmpty(hpLock)) {
                            preferenceHelper.setCustomHpLock(hpLock);
                        }
                    }

                }

                // Reached in both the null and non-null case, after the preference writes have
                // been issued.
                callback.showGlobalUserInfo(userInfo);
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
     * Saves the user's custom extension attributes map; the MsgInfo reply is shown through
     * showMessage.
     */
    @Override
    public void saveChildAttrs(String userId, Map<String, String> extendAttr, final UserInfoListener callback) {

        RetrofitManager.getInstance().saveChildAttr(userId, extendAttr, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                handleMsgInfo((MsgInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsgInfo(MsgInfo msgInfo) {
                super.onNext(msgInfo);
                callback.showMessage(msgInfo);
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
     * Saves the child info. The listener receives the ChildInfo emitted by the request rather than
     * the childInfo argument.
     */
    @Override
    public void saveChildInfo(String userId, ChildInfo childInfo, final UserInfoListener callback) {

        RetrofitManager.getInstance().saveChildInfo(userId, childInfo, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                handleChildInfo((ChildInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleChildInfo(ChildInfo childInfo) {
                super.onNext(childInfo);
                callback.showChildInfo(childInfo);
            }

            //网络请求错误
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
     * Saves settings. The MsgInfo reply goes to showSaveSettingResult, not to the showMessage used
     * by saveChildAttrs.
     */
    @Override
    public void saveSetting(String userId, SettingEntity settingInfo, final UserInfoListener callback) {

        RetrofitManager.getInstance().saveSetting(userId, settingInfo, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                handleMsgInfo((MsgInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsgInfo(MsgInfo msgInfo) {
                super.onNext(msgInfo);
                callback.showSaveSettingResult(msgInfo);
            }

            //网络请求错误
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
     * Posts the play records under userId. BookModelImpl.uploadPlayRecords calls the same
     * postPlayRecord but reports to no listener.
     */
    @Override
    public void uploadPlayRecords(String userId, List<PlayRecordEntity> playRecords, final UserInfoListener callback) {

        RetrofitManager.getInstance().postPlayRecord(userId, playRecords, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                handleMsgInfo((MsgInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsgInfo(MsgInfo msgInfo) {
                super.onNext(msgInfo);
                callback.showUploadPlayRecordsResult(msgInfo);
            }

            //网络请求错误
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
     * Loads the user's play records. Unlike most requests here, none of its handlers call the
     * ZalneniaObserver super methods, so the only things that happen are registering the
     * subscription and notifying the listener.
     */
    @Override
    public void fetchPlayRecords(String userId, final UserInfoListener callback) {

        RetrofitManager.getInstance().getPlayRecord(userId, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                // This cast is unchecked: the element type is not verified at runtime, so a list
                // of another type fails only later, when an element is read as PlayRecordEntity.
                handlePlayRecords((List<PlayRecordEntity>) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void handlePlayRecords(List<PlayRecordEntity> playRecords) {
                callback.showPlayRecords(playRecords);
            }

            //网络请求错误
            @Override
            public void onError(Throwable e) {
                callback.error();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Logs in with an open id alone, with no user id, and passes the resulting LoginUserInfo to
     * showLoginUserInfo.
     */
    @Override
    public void loginWithWechat(String openId, final UserInfoListener callback) {
        RetrofitManager.getInstance().wxappLogin(openId, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                handleLoginUserInfo((LoginUserInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleLoginUserInfo(LoginUserInfo loginUserInfo) {
                super.onNext(loginUserInfo);
                callback.showLoginUserInfo(loginUserInfo);
            }

            //网络请求错误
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
     * Binds an open id to the user. As in fetchPlayRecords, the handlers skip the base observer
     * calls, and the LoginUserInfo reply goes to showBindThirdPartyResult.
     */
    @Override
    public void bindThirdParty(String userId, String openId, final UserInfoListener callback) {

        RetrofitManager.getInstance().bindThird(userId, openId, new ZalneniaObserver() {

            @Override
            public void onNext(Object response) {
                // On the success path the cast reply is forwarded unchanged to
                // showBindThirdPartyResult.
                handleLoginError((LoginUserInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void handleLoginError(LoginUserInfo loginUserInfo) {
                callback.showBindThirdPartyResult(loginUserInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Without super.onError the base observer never sees this failure; only the
                // listener is told.
                callback.error();
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
