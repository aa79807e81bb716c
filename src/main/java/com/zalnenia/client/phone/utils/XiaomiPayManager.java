/*
 * Connects the Xiaomi game center SDK to this app's account and payment flow. login runs the SDK
 * login. Unless a stored token already counts as bound, it passes the Xiaomi uid and session id to
 * checkBind, which asks the server whether the account is bound and stores the returned token.
 * bindAccount links the account to a phone number. pay starts an SDK payment from a
 * server-provided PayMap. Results reach the caller through a XiaomiPayListener.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import io.reactivex.disposables.Disposable;

public class XiaomiPayManager {

    private static XiaomiPayManager instance;

    /**
     * Returns the shared instance, creating it under the class lock when none exists yet.
     */
    public static XiaomiPayManager getInstance() {
        if (instance == null) {
            synchronized (XiaomiPayManager.class) {
                instance = new XiaomiPayManager();
            }
        }
        return instance;
    }

    /**
     * onBound means a phone number is linked; login may pass null here when it skips the server.
     * onLogin means the server login succeeded without a linked phone. onSuccess comes only from
     * pay, and onFailure reports any failed step.
     */
    public interface XiaomiPayListener {
        void onBound(LoginUserInfo userInfo);

        void onLogin(LoginUserInfo userInfo);

        void onSuccess();

        void onFailure();
    }


    public void login(boolean checkBind, Activity activity, XiaomiPayListener listener) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Only code 0 continues; any other code goes to onFailure.
                if (code == 0) {
                    String uid = accountInfo.getUid();
                    String sessionId = accountInfo.getSessionId();
                    // With checkBind true and a non-empty saved token, the server check is skipped
                    // and onBound receives null, so listeners must handle a null user.
                    if (!TextUtils.isEmpty(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken()) && checkBind) {
                        listener.onBound(null);
                    } else {
                        checkBind(uid, sessionId, listener);
                    }
                } else {
                    listener.onFailure();
                }
            }
        }, 0, "mi_sdk", null);
    }

    private void checkBind(String xiaomiId, String xiaomiToken, XiaomiPayListener listener) {
        RetrofitManager.getInstance().checkBindXiaoMi(xiaomiId, xiaomiToken, String.valueOf(1),
                new ZalneniaObserver<LoginUserInfo>() {
                    @Override
                    public void onNext(LoginUserInfo loginUserInfo) {
                        // The returned token is saved and also set on RetrofitManager, so later
                        // requests carry it before the listener hears the result.
                        TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(loginUserInfo.getToken());
                        RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());

                        // A bound user with a non-empty mobile number counts as bound and the
                        // phone is stored; otherwise the result goes to onLogin.
                        if (loginUserInfo.getBindUserInfo() != null && !TextUtils.isEmpty(loginUserInfo.getBindUserInfo().getMobile())) {
                            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setPhone(loginUserInfo.getBindUserInfo().getMobile());
                            listener.onBound(loginUserInfo);
                        } else {
                            listener.onLogin(loginUserInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void bindAccount(String xiaomiId, String xiaomiToken, String phoneNumber, XiaomiPayListener listener) {
        RetrofitManager.getInstance().bindXiaoMi(phoneNumber, xiaomiId, xiaomiToken,
                new ZalneniaObserver<LoginUserInfo>() {
                    @Override
                    public void onNext(LoginUserInfo loginUserInfo) {
                        // If the response or its bound user info is null, no listener method is
                        // called.
                        if (loginUserInfo != null && loginUserInfo.getBindUserInfo() != null) {
                            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setPhone(loginUserInfo.getBindUserInfo().getMobile());
                            listener.onBound(loginUserInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void pay(Activity activity, OrderEntity.PayMap payMap, XiaomiPayListener listener) {
        // A null map, or an empty order id, user info or fee, returns without calling the
        // listener.
        if (payMap == null) {
            return;
        }

        String productCode = payMap.getCpOrderId();
        String info = payMap.getCpUserInfo();
        String value = payMap.getFeeValue();

        if (TextUtils.isEmpty(productCode)
                || TextUtils.isEmpty(info)
                || TextUtils.isEmpty(value)) {
            return;
        }

        MiBuyInfo miBuyInfo;
        miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(productCode);
        miBuyInfo.setCpUserInfo(info);
        // The fee string must hold an integer; anything else throws NumberFormatException out of
        // pay before the SDK is reached.
        miBuyInfo.setFeeValue(Integer.parseInt(value));

        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code, @Nullable String message) {
                Log.i("MIPAY", "code = " + code);
                // Code 0 maps to onSuccess; every other code goes to onFailure.
                switch (code) {
                    case 0:
                        listener.onSuccess();
                        break;
                    default:
                        listener.onFailure();
                        break;
                }
            }
        });
    }
}
