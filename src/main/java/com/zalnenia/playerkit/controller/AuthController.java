/*
 * Wraps the playback auth request: startAuth asks the shared ZalneniaConnection for play info and
 * turns its IAuthCallBack events into calls on the caller's IDataCallBack, logging each request's
 * start and outcome through StartPlayApiLogUtils. When the server reports an expired token, the
 * same callback drives a token refresh, and on success startAuth runs again with the new
 * credentials. Transport failures are sorted by HTTP code into timeout, failure and JSON groups
 * before they reach the caller. Every call to idata is guarded by a null check.
 */
package com.zalnenia.playerkit.controller;

import android.content.Context;
import android.util.Log;

import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.http.HttpErrorCode;
import com.zalnenia.playerkit.http.IDataCallBack;
import com.zalnenia.playerkit.http.ZalneniaConnection;
import com.zalnenia.playerkit.http.log.StartPlayApiLogUtils;

import okhttp3.Call;

/**
 * 播放接口层
 */
class AuthController {

    /**
     * A5 status values passed as the first argument of endLog; each path that ends a request picks
     * one of them.
     */
    private static final String A5_CANCEL = "4";
    private static final String A5_REFRESH_TOKEN = "5";
    private static final String A5_SUCCESS = "1";
    private static final String A5_FAILURE = "2";
    private static final String A5_TIMEOUT = "3";
    /**
     * Process-wide instance, created on the first getInstance call.
     */
    private static AuthController authController;
    private StartPlayApiLogUtils startPlayApiLogUtils;

    private AuthController(Context context) {
        startPlayApiLogUtils = StartPlayApiLogUtils.getInstance(context);
    }

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * instance and ignore their argument.
     */
    static AuthController getInstance(Context context) {
        if (authController == null) {
            synchronized (AuthController.class) {
                authController = new AuthController(context);
            }
        }
        return authController;
    }

    /**
     * 请求播放接口获取播放信息
     */
    void startAuth(final String baseUrl, final String refreshToken, final String token, final String utag, final int contentId, final int type, final String clarity, final int language, final int cTime, final int rTime, final int wTime, final int isBachPlayer, final IDataCallBack<PlayInfoEntity> idata) {
        // getAuth receives the token but neither refreshToken nor utag; utag goes only to the
        // start log, and refreshToken is kept for a possible refresh. The anonymous callback
        // closes over every argument so that a refresh can rebuild the same request.
        ZalneniaConnection.getInstance().getAuth(baseUrl, token, contentId, type, clarity, language, cTime, rTime, wTime, isBachPlayer, new IAuthCallBack() {

            @Override
            public void onAuthStart(String msg) {
                if (idata != null) {
                    idata.onStart(msg);
                }
                // The log is started after the caller is notified; each later branch closes it
                // with endLog.
                startPlayApiLogUtils.startLog(msg, utag);
            }


            @Override
            public void onAuthSuccess(int httpCode, PlayInfoEntity entity) {
                if (idata != null) {
                    idata.onSuccess(httpCode, entity);
                }
                startPlayApiLogUtils.endLog(A5_SUCCESS, String.valueOf(httpCode), "", "");
                Log.d("ZYNTAG", "onSuccess");
            }

            @Override
            public void onAuthFailed(Call response, int httpCode, String msg, int code) {
                //TOKEN失效
                if (code == HttpErrorCode.TOKEN_ERROR) {
                    // The refresh trigger tests the business code, not httpCode, so code 401
                    // starts a refresh whatever the HTTP status. This request's log is closed with
                    // A5_REFRESH_TOKEN before the refresh begins.
                    startPlayApiLogUtils.endLog(A5_REFRESH_TOKEN, String.valueOf(code), msg, "");
                    if (idata != null) {
                        idata.onFeedBack("authController 开始刷新token");
                    }
                    if (idata != null) {
                        idata.onTokenRefreshStart();
                    }
                    // Passing this routes the refresh result back to onTokenRefreshSuccess or
                    // onTokenRefreshFailed of this same callback, which still holds the original
                    // request arguments.
                    refreshToken(token, refreshToken, this);
                } else {
                    //请求cancel
                    if (httpCode == HttpErrorCode.REQUEST_CANCEL) {
                        // A cancelled request only closes the log and returns; idata gets no
                        // callback, not even onCancel.
                        startPlayApiLogUtils.endLog(A5_CANCEL, String.valueOf(code), msg, "");
                        return;
                    }
                    //播放网络超时
                    switch (httpCode){
                        // The last argument of onFailure tells network errors (0) from JSON errors
                        // (1). For example, httpCode 6704 (AUTH_JSON) logs A5_FAILURE and calls
                        // onFailure with 1, while 6701 logs A5_TIMEOUT and passes 0.
                        case HttpErrorCode.AUTH_CONNECT_TIMEOUT:
                        case HttpErrorCode.AUTH_SOCKET_TIMEOUT:
                            startPlayApiLogUtils.endLog(A5_TIMEOUT, String.valueOf(code), msg, "");
                            if (idata != null) {
                                idata.onFailure(response, httpCode, code, 0);
                            }
                            break;
                        case HttpErrorCode.AUTH_UNKNOWN_HOST:
                        case HttpErrorCode.AUTH_UNKNOWN:
                            startPlayApiLogUtils.endLog(A5_FAILURE, String.valueOf(code), msg, "");
                            if (idata != null) {
                                idata.onFailure(response, httpCode, code, 0);
                            }
                            break;
                        case HttpErrorCode.AUTH_JSON:
                            startPlayApiLogUtils.endLog(A5_FAILURE, String.valueOf(code), msg, "");
                            if (idata != null) {
                                idata.onFailure(response, httpCode, code, 1);
                            }
                            break;
                        // Any other httpCode is handled as a server answer and reported through
                        // onServiceFailure with the server message and code.
                        default:
                            startPlayApiLogUtils.endLog(A5_SUCCESS, String.valueOf(code), msg, "");
                            if (idata != null) {
                                idata.onServiceFailure(httpCode, msg, code);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onTokenRefreshSuccess(int code, TokenEntity tokenEntity) {
                // Closes the log for the refresh before the retry below is issued.
                startPlayApiLogUtils.endLog(A5_SUCCESS, String.valueOf(code), "", "");
                //成功获取后重新请求数据
                startAuth(baseUrl, tokenEntity.getRefreshToken(), tokenEntity.getToken(), tokenEntity.getUtag(), contentId, type, clarity,language, cTime, rTime, wTime, isBachPlayer, idata);

                // The retry above is issued before the caller hears of the new token, and it
                // carries tokenEntity's token, refresh token and utag in place of the originals.
                if (idata != null) {
                    idata.onFeedBack("authController token刷新成功，重新请求");
                }
                if (idata != null) {
                    idata.onTokenRefreshSuccess(tokenEntity);
                }
            }

            @Override
            public void onTokenRefreshFailed(Call response, int httpCode, String msg, int code) {
                // Everything in this method, the logging included, runs only when idata is
                // non-null.
                if (idata != null) {
                    idata.onFeedBack("authController token失败，失败原因 code=" + httpCode + " msg=" + msg + " httpCode=" + code);
                    //请求cancel
                    if (httpCode == HttpErrorCode.REQUEST_CANCEL) {
                        startPlayApiLogUtils.endLog(A5_CANCEL, String.valueOf(code), msg, "");
                        return;
                    }
                    //播放网络超时
                    switch (httpCode){
                        // Uses the same grouping as onAuthFailed, but reports through
                        // onTokenRefreshFailure, which carries no Call.
                        case HttpErrorCode.AUTH_CONNECT_TIMEOUT:
                        case HttpErrorCode.AUTH_SOCKET_TIMEOUT:
                            startPlayApiLogUtils.endLog(A5_TIMEOUT, String.valueOf(code), msg, "");
                            idata.onTokenRefreshFailure(httpCode, code, 0);
                            break;
                        case HttpErrorCode.AUTH_UNKNOWN_HOST:
                        case HttpErrorCode.AUTH_UNKNOWN:
                            startPlayApiLogUtils.endLog(A5_FAILURE, String.valueOf(code), msg, "");
                            idata.onTokenRefreshFailure(httpCode, code, 0);
                            break;
                        case HttpErrorCode.AUTH_JSON:
                            startPlayApiLogUtils.endLog(A5_FAILURE, String.valueOf(code), msg, "");
                            idata.onTokenRefreshFailure(httpCode, code, 1);
                            break;
                        // These three labelled codes fall through to default and get the same
                        // handling as any unmatched httpCode.
                        case HttpErrorCode.REFRESH_TOKEN_ERROR:
                            //刷新token失败
                        case HttpErrorCode.LOGIN_EXPIRED:
                            //登陆已过期
                        case HttpErrorCode.LOGIN_OUT:
                            //用户已退出登录
                        default:
                            startPlayApiLogUtils.endLog(A5_SUCCESS, String.valueOf(code), msg, "");
                            idata.onTokenRefreshServiceFailure(httpCode, msg, code);
                            break;
                    }
                }
            }

            @Override
            public void onFeedBack(String msg) {
                if (idata != null) {
                    idata.onFeedBack(msg);
                }
            }

        });
    }

    private void refreshToken(String token, String refreshToken, IAuthCallBack callBack) {
        ZalneniaConnection.getInstance().refreshToken(token, refreshToken, callBack);
    }

    /**
     * Returns whatever the shared connection reports for cancelling the current auth request. If
     * the cancel surfaces as httpCode REQUEST_CANCEL, onAuthFailed only logs it.
     */
    boolean cancelAuth() {
        return ZalneniaConnection.getInstance().cancelAuth();
    }

}
