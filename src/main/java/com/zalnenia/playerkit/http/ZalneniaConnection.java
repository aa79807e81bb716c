/*
 * Turns play-authorization, token-refresh and log-upload requests into calls on
 * OkHttpConnectionManager, then parses the JSON replies with Gson into HttpResult wrappers and
 * reports the results through the caller's callbacks. Auth and refresh requests share the tag
 * AUTH, so cancelAuth can cancel either one. Each reply is judged by its error field first, then
 * by whether its data is present and usable. Transport and parse exceptions are mapped to
 * HttpErrorCode values by checkException.
 */
package com.zalnenia.playerkit.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.controller.IAuthCallBack;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class ZalneniaConnection {

    /**
     * Shared by getAuth and refreshToken; cancelTag matches it with equals.
     */
    private static final String AUTH_TAG = "AUTH";
    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile ZalneniaConnection zalneniaConnection;
    /**
     * One Gson instance, reused for request bodies and every reply.
     */
    private Gson gson = new Gson();

    public static ZalneniaConnection getInstance() {
        if (zalneniaConnection == null) {
            synchronized (ZalneniaConnection.class) {
                if (zalneniaConnection == null) {
                    zalneniaConnection = new ZalneniaConnection();
                }
            }
        }
        return zalneniaConnection;
    }

    /**
     * 刷新token
     *
     * @param oldToken      旧token
     * @param refreshToken  刷新用的token
     * @param iAuthCallBack 刷新结果回调
     */
    public void refreshToken(String oldToken, String refreshToken, IAuthCallBack iAuthCallBack) {
        Log.d("ZYNTAG", "开始刷新token");
        //请求头部参数
        final Map<String, String> headers = new HashMap<>();
        // The old token goes in a header, while the refresh token is sent as the JSON body
        // {"refreshToken": ...}.
        headers.put("token", oldToken);
        //请求体
        Map<String, String> postBody = new HashMap<>();
        postBody.put("refreshToken", refreshToken);
        OkHttpConnectionManager.getInstance().onAsyncPOST(URLConstant.REFRESH_TOKEN, gson.toJson(postBody), headers, AUTH_TAG, new INetCallBack() {
            @Override
            public void onStart(String finalUrl) {

            }

            @Override
            public void onSuccess(Call call, Response response) {
                try {
                    // string() reads the whole body and closes it; a null body throws
                    // NullPointerException, which the catch reports through checkException,
                    // normally as AUTH_UNKNOWN.
                    String json = response.body().string();
                    Log.d("ZYNTAG", "token 结果=" + json);
                    Type type = new TypeToken<HttpResult<TokenEntity>>() {
                    }.getType();

                    // Gson returns null for an empty body, which leads to the outer-entity failure
                    // below; malformed JSON throws JsonSyntaxException, a JsonParseException,
                    // which checkException maps to AUTH_JSON.
                    HttpResult<TokenEntity> tHttpResult = gson.fromJson(json, type);

                    if (tHttpResult != null) {
                        // A server error takes precedence over any data. The HTTP status is only
                        // forwarded and never checked, so a 500 reply with a valid body still
                        // succeeds.
                        BaseEntity.ResponseError error = tHttpResult.getError();
                        if (error != null) {
                            iAuthCallBack.onTokenRefreshFailed(call, error.getCode(), error.getMsg(), response.code());
                        } else {
                            TokenEntity entity = tHttpResult.getData();
                            if (entity != null) {
                                iAuthCallBack.onTokenRefreshSuccess(response.code(), entity);
                            } else {
                                iAuthCallBack.onTokenRefreshFailed(call, HttpErrorCode.AUTH_JSON, "token实体为空", response.code());
                            }
                        }

                    } else {
                        iAuthCallBack.onTokenRefreshFailed(call, HttpErrorCode.AUTH_JSON, "token外部实体为空", response.code());
                    }

                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    //TODO 异常处理
                    int errCode = checkException(call, e);
                    iAuthCallBack.onTokenRefreshFailed(call, errCode, e.getMessage(), response.code());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.d("ZYNTAG", "token 失败结果" + e.toString());
                //TODO 异常处理
                int errCode = checkException(call, e);
                // No response exists here, so the HTTP code is reported as 0.
                iAuthCallBack.onTokenRefreshFailed(call, errCode, e.getMessage(), 0);
            }

            @Override
            public void onFeedBack(String message) {
                if (iAuthCallBack != null) {
                    iAuthCallBack.onFeedBack(message);
                }
            }
        });
    }

    /**
     * 视频、音频获取播放地址
     *
     * @param baseUrl         请求基地址，为空时使用默认地址
     * @param token           用户token
     * @param videoId         资源id
     * @param type            类型
     * @param definition      资源清晰度
     * @param lang            语言
     * @param connection_time 连接超时时间
     * @param read_time       读超时时间
     * @param write_time      写超时时间
     * @param urlType         请求url的类型 1 为音频，其他为视频
     * @param iAuthCallBack   鉴权结果
     */
    public void getAuth(String baseUrl, String token, int videoId, int type, String definition, int lang, int connection_time, int read_time, int write_time, int urlType, final IAuthCallBack iAuthCallBack) {
        Map<String, String> headers = buildAuthHeader(token);
        Map<String, String> params = bulidAuthParams(videoId, type, definition,lang);
        // urlType 1 (URL_TYPE_AUDIO) selects the audio path and any other value the video path; if
        // all three timeouts are zero, the manager's default client is used.
        OkHttpConnectionManager.getInstance().onAsyncGET(baseUrl, AUTH_TAG, (urlType == URLConstant.URL_TYPE_AUDIO ? URLConstant.AUDIO_PLAY_AUTH : URLConstant.VIDEO_PLAY_AUTH), headers, params,
                connection_time, read_time, write_time, new INetCallBack() {
                    @Override
                    public void onStart(String finalUrl) {
                        if (iAuthCallBack != null) {
                            iAuthCallBack.onAuthStart(finalUrl);
                        }
                    }

                    @Override
                    public void onSuccess(Call call, Response response) {
                        ZalneniaConnection.this.authSuccess(call, response, iAuthCallBack);//查看返回数据
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        int errCode = checkException(call, e);
                        Log.d("ZYNTAG", "authFailure " + call.request().url().url().toString());
                        //TODO 异常处理
                        iAuthCallBack.onAuthFailed(call, errCode, e.toString(), 0);
                        Log.d("getLog", e.toString());
                    }

                    @Override
                    public void onFeedBack(String message) {
                        if (iAuthCallBack != null) {
                            iAuthCallBack.onFeedBack(message);
                        }
                    }
                });
    }

    /**
     * 构建请求头
     */
    private Map<String, String> buildAuthHeader(String token) {
        Map<String, String> headers = new HashMap<>();
        // A null token is dropped by the manager's getHeaders, so the request then goes out
        // without one.
        headers.put("token", token);

        return headers;
    }

    private Map<String, String> bulidAuthParams(int videoId, int type, String definition,int lang) {
        // Numbers become decimal strings. For example, videoId 123, type 2, definition "hd" and
        // lang 0 give id=123, type=2, definition=hd and lang=0; a null definition is left out of
        // the query by onAsyncGET.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(videoId));
        params.put("type", String.valueOf(type));
        params.put("definition", definition);
        params.put("lang", String.valueOf(lang));
        return params;
    }

    /**
     * 取消进行中的鉴权请求
     */
    public boolean cancelAuth() {
        // Cancels at most one AUTH-tagged call per invocation, and that call may be a token
        // refresh rather than an auth request.
        return OkHttpConnectionManager.getInstance().cancelTag(AUTH_TAG);
    }

    /**
     * Reports the play info through onAuthSuccess only when the reply has no error and a data
     * object with either a play URL or both a video id and a play auth. Every other outcome ends
     * in onAuthFailed, including an exception thrown by the callbacks inside the try. The HTTP
     * status is only forwarded.
     */
    private void authSuccess(Call call, Response response, IAuthCallBack iAuthCallBack) {
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // string() consumes the body and closes it.
                String json = responseBody.string();
                iAuthCallBack.onFeedBack("conn 请求到的数据为--> " + json);
                Log.d("ZYNTAG", "json data = " + json);
                Log.d("ZYNTAG", "authSuccess " + call.request().url().url().toString());
                Type type = new TypeToken<HttpResult<PlayInfoEntity>>() {
                }.getType();

                HttpResult<PlayInfoEntity> httpResult = gson.fromJson(json, type);
                if (httpResult != null) {
                    Log.d("ZYNTAG", "httpResult-->" + httpResult.toString());
                    Log.d("ZYNTAG", "httpCode" + response.code());
                    BaseEntity.ResponseError error = httpResult.getError();
                    if (error != null) {
                        iAuthCallBack.onFeedBack("conn auth业务失败 --> 失败原因：code =" + error.getCode() + " msg =" + error.getMsg() + " httpCode =" + response.code());
                        iAuthCallBack.onAuthFailed(call, error.getCode(), error.getMsg(), response.code());
                    } else {
                        PlayInfoEntity playInfoEntity = httpResult.getData();
                        if (playInfoEntity != null) {
                            // For example, an empty playUrl with videoId "v1" and an empty
                            // playAuth fails with AUTH_JSON, while a non-empty playUrl alone
                            // passes.
                            if (!TextUtils.isEmpty(playInfoEntity.getPlayUrl()) ||
                                    (!TextUtils.isEmpty(playInfoEntity.getVideoId()) && !TextUtils.isEmpty(playInfoEntity.getPlayAuth()))
                            ) {
                                iAuthCallBack.onFeedBack("conn auth数据正常--> success");
                                iAuthCallBack.onAuthSuccess(response.code(), httpResult.getData());
                            } else {
                                iAuthCallBack.onFeedBack("conn auth地址或参数异常");
                                iAuthCallBack.onAuthFailed(call, HttpErrorCode.AUTH_JSON, "地址或参数异常", response.code());
                            }

                        } else {
                            iAuthCallBack.onFeedBack("conn auth内部实体为空");
                            iAuthCallBack.onAuthFailed(call, HttpErrorCode.AUTH_JSON, "实体为空", response.code());
                        }

                    }
                } else {
                    iAuthCallBack.onFeedBack("conn auth外层实体为空");
                    iAuthCallBack.onAuthFailed(call, HttpErrorCode.AUTH_JSON, "外层实体为空", response.code());
                }
            } else {
                iAuthCallBack.onAuthFailed(call, HttpErrorCode.AUTH_JSON, "Body为空", response.code());
            }
        } catch (Exception e) {
            iAuthCallBack.onFeedBack("conn auth数据异常，异常信息为--> " + e.toString());
            // A cancelled call yields REQUEST_CANCEL here even when the exception was a parse
            // error.
            iAuthCallBack.onAuthFailed(call, checkException(call, e), e.toString(), response.code());
            Log.d("ZYNTAG", "Exception-->" + e.toString());
        }
    }


    private void requestFailure(Call call, Exception e, IDataCallBack iDataCallBack) {
        int errCode = checkException(call, e);
        Log.d("ZYNTAG", "authFailure " + call.request().url().url().toString());
        //TODO 异常处理
        iDataCallBack.onFailure(call, errCode, 0, 0);
        Log.d("getLog", e.toString());
    }

    /**
     * 日志提交
     *
     * @param baseUrl     日志基地址
     * @param endUrl      剩余的Url
     * @param data        日志数据
     * @param netCallBack 请求结果回调
     */
    public <T> void sendLogList(String baseUrl, String endUrl, final T data, final ISendLodCallBack<T> netCallBack) {
        // The payload is serialised with Gson and sent without extra headers; baseUrl must be
        // non-empty, or onAsyncPOST_Log throws on the caller's thread.
        OkHttpConnectionManager.getInstance().onAsyncPOST_Log(baseUrl, endUrl, gson.toJson(data), null, new INetCallBack() {
            @Override
            public void onStart(String finalUrl) {

            }

            @Override
            public void onSuccess(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();

                    Log.d("ZYNTAG", "sendLog结果=" + json);

                    // Success requires no error object and a non-null data string; the content of
                    // that string is not inspected.
                    HttpResult<String> tHttpResult = gson.fromJson(json, type);


                    if (tHttpResult != null) {
                        //外层body不为空
                        BaseEntity.ResponseError error = tHttpResult.getError();
                        // Each failure path hands the original data object back to onFailed.
                        if (error != null) {
                            //异常
                            if (netCallBack != null) {
                                //失败
                                netCallBack.onFailed(data);
                            }
                        } else {
                            //暂无异常
                            String result = tHttpResult.getData();
                            if (result != null) {
                                //有值
                                if (netCallBack != null) {
                                    netCallBack.onSuccess();
                                }
                            } else {
                                //失败
                                netCallBack.onFailed(data);
                            }
                        }

                    } else {
                        if (netCallBack != null) {
                            //失败
                            netCallBack.onFailed(data);
                        }
                    }


                } catch (Exception e) {
                    // Body read errors and parse errors also return the data through onFailed.
                    if (netCallBack != null) {
                        //失败
                        netCallBack.onFailed(data);
                    }
                    ThrowableExtension.printStackTrace(e);


                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures carry no error code here, only the original data.
                if (netCallBack != null) {
                    //失败
                    netCallBack.onFailed(data);
                }
            }

            @Override
            public void onFeedBack(String message) {

            }
        });
    }

    /**
     * 异常判断与处理
     * TODO 异常处理待完善
     */
    private int checkException(Call call, Exception e) {
        // -1 is only a starting value, and every branch below overwrites it.
        int errCode = -1;
        // Cancellation is checked first, so a cancelled call reports REQUEST_CANCEL whatever
        // exception it threw.
        if (call.isCanceled()) {
            //已被cancel
            errCode = HttpErrorCode.REQUEST_CANCEL;
        } else {
            // The checks use instanceof, so subclasses count too: Gson's JsonSyntaxException is a
            // JsonParseException and maps to AUTH_JSON, while a NullPointerException falls through
            // to AUTH_UNKNOWN.
            if (e instanceof ConnectException) {
                errCode = HttpErrorCode.AUTH_CONNECT_TIMEOUT; //网络错误
            } else if (e instanceof SocketTimeoutException) {
                errCode = HttpErrorCode.AUTH_SOCKET_TIMEOUT; //超时错误
            } else if (e instanceof UnknownHostException) {
                errCode = HttpErrorCode.AUTH_UNKNOWN_HOST; //域名错误
            } else if (e instanceof MalformedJsonException
                    || e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException
                    ) {
                errCode = HttpErrorCode.AUTH_JSON; //body数据错误
            } else {
                errCode = HttpErrorCode.AUTH_UNKNOWN; //其他错误
            }
        }

        return errCode;
    }
}
