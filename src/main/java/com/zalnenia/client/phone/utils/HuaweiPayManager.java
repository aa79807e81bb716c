/*
 * Drives HMS sign-in and payment and checks results with the app backend. signIn() passes the HMS
 * access token to the backend, stores the returned session token, and then reports bound or
 * login-only through HuaweiCallback. bindAccount() links a phone number. pay() sends a PayReq and
 * verifies the signed result against publicKey; an unverifiable or undetermined result goes to
 * checkPayOrder(). checkPayOrder() gets an OrderRequest from the backend and passes it to
 * checkOrderDetail(), which may loop back to checkPayOrder(). A static context, replaced on each
 * getInstance() call, is shared for toasts and preferences.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.pay.HwCheckOrderBody;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.ThirdSignEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HuaweiPayManager {
    /**
     * Overwritten on every getInstance() call, so toasts and TokenConfig use the most recently
     * passed context.
     */
    private static Context appContext;
    private static HuaweiPayManager instance;

    public HuaweiPayManager() {
    }

    /**
     * Stores the given context first, then returns the single shared instance, creating it on
     * first use.
     */
    public static HuaweiPayManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (HuaweiPayManager.class) {
                instance = new HuaweiPayManager();
            }
        }
        return instance;
    }

    /**
     * Base64 public key passed to PaySignUtil.checkSign to verify both pay results and
     * order-detail results.
     */
    private final String publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqxvbCdRmm8IQ4Rjr3DNXoi0QVXduCF"
                    +
                    "gKZs9kWv16+HVho0xPuvkIZV2PO5nVvE6xed9KDY8b72fW7Sbr9UzmopJIeWbm2v9/vbWRiu3C"
                    +
                    "AzmIdLej7sVDy9ACSdL+RMRIfIELeCCDaD+Lgkr/DM59Iss3+RRn1i0YUtAQcAjZreKFkU09Wx"
                    + "ozt2mq5OeahNhRPC/xV1vmI1Fqso5R8GhzSBgwhl+s0RbPxdl+C/LPfRADD4UGRCX2w7ca1sZl"
                    + "SCGEk1/emlx6pDYYgWFqUV80FX9Fmdtk6xM/tveA1gQIFe8eJeHOsrTJnC7Pj31hWwPGTzg7EG"
                    + "3hEP+fvuLFfiy40wIDAQAB"
            ;

    /**
     * 登录
     *
     * @param callback
     */
    public void signIn(final HuaweiCallback callback) {
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            public void onResult(int rst, SignInHuaweiId result) {
                handleSignIn(rst, result);
            }

            public void handleSignIn(int rst, SignInHuaweiId result) {
                Log.i("HUA_WEI", "rst = " + rst);
                // Only a zero code with a non-null account continues to the backend. Every other
                // outcome ends here without calling the callback.
                if (rst == 0) {
                    if (result != null) {
                        Log.i("HUA_WEI", "result = " + result.toString());
                        checkBind(result.getAccessToken(), callback);
                    }
                }
            }
        });
    }

    /**
     * 检查绑定状况
     *
     * @param openToken
     * @param callback
     */
    private void checkBind(String openToken, final HuaweiCallback callback) {
        // Exchanges the HMS access token for an app session through the backend.
        RetrofitManager.getInstance().checkBindHuaWei(openToken, String.valueOf(1), new ZalneniaObserver<LoginUserInfo>() {
            @Override
            public void onNext(LoginUserInfo result) {
                handleLogin(result);
            }

            public void handleLogin(LoginUserInfo result) {
                // The session token is stored and installed in RetrofitManager before the callback
                // runs. Later requests such as checkPayOrder read it from TokenConfig.
                TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(result.getToken());
                RetrofitManager.getInstance().setToken(result.getToken().getToken(), result.getToken().getRefreshToken());
                // A non-empty bound mobile means the account is already linked, so the result is
                // onBindSuccess. Otherwise onLoginSuccess lets the caller collect a phone and SMS
                // code for bindAccount().
                if (result.getBindUserInfo() != null && !TextUtils.isEmpty(result.getBindUserInfo().getMobile())) {
                    TokenConfig.getInstance(appContext).setPhone(result.getBindUserInfo().getMobile());
                    callback.onBindSuccess(result);
                } else {
                    callback.onLoginSuccess(result);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Only network I/O failures show a toast. Other errors go only to the base
                // observer, and the callback is not told.
                if (throwable instanceof IOException) {
                    ToastUtil.showShortToast(appContext, appContext.getString(R.string.net_error_toast_tip_text));
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * 绑定账户
     *
     * @param mobile
     * @param smsCode
     */
    public void bindAccount(String mobile, String smsCode, String openToken, final HuaweiCallback callback) {
        // Sends the phone, SMS code and open token. A result carrying bind info stores the mobile
        // and reports onBindSuccess. A null or unbound result calls nothing.
        RetrofitManager.getInstance().bindHuaWei(openToken, mobile, smsCode, new ZalneniaObserver<LoginUserInfo>() {
            @Override
            public void onNext(LoginUserInfo result) {
                handleBind(result);
            }

            public void handleBind(LoginUserInfo result) {
                if (result != null && result.getBindUserInfo() != null) {
                    //绑定成功
                    TokenConfig.getInstance(appContext).setPhone(result.getBindUserInfo().getMobile());
                    callback.onBindSuccess(result);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (throwable instanceof IOException) {
                    ToastUtil.showShortToast(appContext, appContext.getString(R.string.net_error_toast_tip_text));
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * 调用支付
     *
     * @param payMap
     */
    public void pay(final OrderEntity.PayMap payMap, final HuaweiCallback callback) {

        PayReq req = new PayReq();
        req.productName = payMap.getProductName();
        req.productDesc = payMap.getProductDesc();
        req.merchantId = payMap.getMerchantId();
        req.applicationID = payMap.getApplicationID();
        req.amount = payMap.getAmount();
        req.requestId = payMap.getRequestId();
        // sdkChannel arrives as a string. A non-numeric value throws NumberFormatException here,
        // before the pay request is sent.
        req.sdkChannel = Integer.parseInt(payMap.getSdkChannel());
        req.merchantName = payMap.getMerchantName();
        req.serviceCatalog = payMap.getServiceCatalog();
        // urlVer is set only when non-empty; otherwise PayReq keeps its own default.
        if (!TextUtils.isEmpty(payMap.getUrlVer())) {
            req.urlVer = payMap.getUrlVer();
        }
        req.url = payMap.getUrl();
        req.sign = payMap.getSign();


        //调用支付
        HMSAgent.Pay.pay(req, new PayHandler() {
            public void onResult(int rtnCode, PayResultInfo payInfo) {
                handlePayResult(rtnCode, payInfo);
            }

            public void handlePayResult(int rtnCode, PayResultInfo payInfo) {
                // On a zero code the signature is checked locally. If it passes, the payment is
                // reported as successful. If it fails, the order is looked up through the backend
                // by its requestId instead of failing outright.
                if (rtnCode == 0 && payInfo != null) {
                    boolean rst = PaySignUtil.checkSign(payInfo, publicKey);
                    Log.i("HUA_WEI", "pay: onResult: pay success and checksign=" + rst);
                    if (rst) {
                        //成功
                        callback.onPaySuccess();
                    } else {
                        //验签失败,看订单的情况
                        checkPayOrder(payMap.getRequestId(), callback);
                    }
                } else {
                    // These three codes are not treated as failure. They take the same backend
                    // lookup path as a failed signature check; any other code reports
                    // onPayFailure.
                    if (rtnCode == -1005
                            || rtnCode == 30002 ||
                            rtnCode == 30005) {

                        checkPayOrder(payMap.getRequestId(), callback);
                    } else {
                        //其他情况
                        callback.onPayFailure();
                    }
                }
            }
        });
    }

    /**
     * 发送到后台询问订单情况
     *
     * @param orderId
     */
    private void checkPayOrder(String orderId, final HuaweiCallback callback) {
        // The backend body wraps the order id in a map under the key "orderId" with pay type 9.
        HwCheckOrderBody body = new HwCheckOrderBody();
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("orderId", orderId);
        body.setParam(orderMap);
        body.setPayType(9);

        // Sends the stored session token. If the response has no OrderRequest, or the request
        // errors, neither onPaySuccess nor onPayFailure is called.
        RetrofitManager.getInstance().checkHuaWeiPayOrder(TokenConfig.getInstance(appContext).getToken(), String.valueOf(1), body, new ZalneniaObserver<ThirdSignEntity>() {
            @Override
            public void onNext(ThirdSignEntity result) {
                handleSignEntity(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            public void handleSignEntity(ThirdSignEntity result) {
                // The base observer's onNext runs before the order detail is queried.
                super.onNext(result);
                if (result != null && result.getRst() != null) {
                    //订单号正确,要计算校验码
                    checkOrderDetail(result.getRst(), callback);
                }
            }
        });
    }

    /**
     * 订单校验
     *
     * @param orderRequest
     */
    private void checkOrderDetail(final OrderRequest orderRequest, final HuaweiCallback callback) {
        HMSAgent.Pay.getOrderDetail(orderRequest, new GetOrderHandler() {
            public void onResult(int rtnCode, OrderResult orderResult) {
                handleOrderResult(rtnCode, orderResult);
            }

            public void handleOrderResult(int rtnCode, OrderResult orderResult) {
                // The result counts only when the order result's own return code equals the
                // handler's code. A null result or a mismatch reports failure.
                if (orderResult != null && orderResult.getReturnCode() == rtnCode) {
                    if (rtnCode == 0) {
                        boolean rst = PaySignUtil.checkSign(orderResult, publicKey);
                        if (rst) {
                            //查询成功
                            callback.onPaySuccess();
                        } else {
                            //查询失败
                            callback.onPayFailure();
                        }
                    } else if (rtnCode == 30012
                            || rtnCode == 30013
                            || rtnCode == 30002
                            || rtnCode == 30005) {

                        //需要先询问后台
                        checkPayOrder(orderRequest.getRequestId(), callback);
                    } else {
                        callback.onPayFailure();
                    }
                } else {
                    callback.onPayFailure();
                }
            }
        });
    }

    /**
     * The caller's single sink for outcomes. Bind and login report after sign-in or binding; pay
     * success or failure reports after pay() and the order checks.
     */
    public interface HuaweiCallback {
        void onBindSuccess(LoginUserInfo loginUserInfo);

        void onLoginSuccess(LoginUserInfo loginUserInfo);

        void onPaySuccess();

        void onPayFailure();
    }
}
