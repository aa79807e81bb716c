/*
 * Builds one shared OkHttp client and Retrofit ApiService from the device and server values passed
 * to init, then exposes one method per backend call that subscribes the caller's observer on the
 * io scheduler and delivers results on the Android main thread. Every request goes through
 * apiInterceptor, which adds device headers or forces the disk cache when offline and reports
 * timing and status through HttpErrorCallBack. It then goes through tokenInterceptor, which on a
 * 401 refreshes the stored token synchronously and replays the request once. Results are unwrapped
 * by the HttpResultFunc mappers, which also forward server error objects to the listener. Several
 * methods first point a RetrofitUrlManager domain key at the fast, common or config server, and
 * failures on four listing paths come back as retry URLs built from those same keys.
 */
package com.zalnenia.library.http;


import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.Token;
import com.zalnenia.library.bean.active.ActiveInfoEntity;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.active.DiscountInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.config.SysConfigEntity;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.home.HomeSkinEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.bean.pay.HwCheckOrderBody;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.PlayStatsInfo;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.pay.ThirdSignEntity;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingPlayUrlEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.bean.video.CacheListEntity;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.ExcellentClubEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpContentEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.PkgEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.bean.video.PlayDmIdsEntity;
import com.zalnenia.library.bean.video.PlayParentEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.bean.video.PlayResInfo;
import com.zalnenia.library.bean.video.ScreeningEntity;
import com.zalnenia.library.bean.video.WeekTopInfo;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Singleton that owns the shared client. Static fields carry the configuration from init and the
 * server setters and are read each time a request is built. token, refreshToken and callBack live
 * on the current instance and are lost whenever init replaces it, so setToken and setListener must
 * be called again after every init.
 */
public class RetrofitManager {
    /**
     * Base URL handed to Retrofit when the instance is built. setHttpServer also makes it
     * RetrofitUrlManager's global domain, which redirects requests without a domain key even if
     * the value changed after the ApiService was created.
     */
    public static String _http_server;
    /**
     * Registered as domain key fast by setHttpServer. It is chosen by the listing methods when
     * isLandFast is true, by the play methods for hints containing fast or IP, and by sysConf when
     * isLandFast is false.
     */
    public static String _fast_http_server;
    /**
     * Written only by setLocalServer and read at call time. It is chosen for play hints containing
     * LocalIP and by sysConf when isLandFast is true, so setLocalServer has to run before those
     * calls.
     */
    private static String _config_http_server;
    /**
     * Written only by setLocalServer. It is the target of the non-fast branch of the listing
     * methods, of the DNSIP play hint, of notifyActive and of postPlayRecord.
     */
    private static String _common_http_server;
    /**
     * Sent as the verCode header through String.valueOf; for example, 105 goes out as "105".
     */
    private static int _verCode;
    /**
     * Sent in the ver header, and also passed by judgeAccompany as its version argument.
     */
    public static String _version;
    /**
     * This and the device fields below are copied into same-named headers on every online request,
     * with _platform sent under the name xfrom. OkHttp throws on a null header value, so init must
     * receive non-null strings for all of them.
     */
    public static String _channel;
    public static String _platform;
    public static String _udid;
    public static String _imei;
    public static String _deviceId;
    public static String _udName;
    public static String _hos;
    /**
     * Application context from init. The constructor needs it for the cache directory and the DNS
     * resolver, and apiInterceptor checks connectivity with it on every request, so getInstance
     * must not run before init.
     */
    private static Context mContext;
    /**
     * Current singleton, which init clears and rebuilds. A reference obtained before init still
     * points at the old instance, and the new client's interceptors no longer read that instance's
     * token or listener.
     */
    private static RetrofitManager retrofitManager;
    /**
     * Static and replaced on each construction, so every wrapper method and getNewToken call
     * through the service built last.
     */
    private static ApiService apiService;
    /**
     * Static client built by initApiOkHttp. Its interceptors are fields of the instance that built
     * it, so they read that instance's token and callBack.
     */
    private static OkHttpClient apiOkHttpClient;
    /**
     * Access token used only for refreshing: getNewToken sends it and replaces it with the
     * refreshed value. While it is empty, a 401 goes back to the caller without any refresh
     * attempt.
     */
    private String token;
    /**
     * Sent as the refreshToken form value and replaced with the one returned by each successful
     * refresh.
     */
    private String refreshToken;
    /**
     * Optional listener. Every notification site checks it for null, so with none set, server
     * errors and logs are dropped and getResponse skips its failure classification entirely.
     */
    private HttpErrorCallBack callBack;

    /**
     * Called from interceptor code and Rx map steps, which run on the io thread executing the
     * request, so implementations must post any UI work themselves.
     */
    public interface HttpErrorCallBack {
        /**
         * Receives the code and message of an error object found in a result body by any
         * HttpResultFunc mapper. The mapped value still goes on to the observer afterwards.
         */
        void errorCallback(int code, String msg);

        /**
         * Called when the refresh reply is unsuccessful and carries an error object. The 401 that
         * triggered the refresh is then passed on to the caller unchanged.
         */
        void refreshTokenExpired(int code, String msg);

        /**
         * Receives the fresh Token before the stored token fields are overwritten, so the listener
         * sees both new values and can persist them.
         */
        void newTokenCallback(Token token);

        /**
         * Text lines from parseResponse: a status line with code, message and URL, the decoded
         * body when its length is not zero, and an end marker with the byte count.
         */
        void httpLog(String msg);

        /**
         * Gets an alternate URL for a failed listing request, built by disposeRequestError from
         * the domain key that request used, together with the exception that failed it.
         */
        void retryGetData(String url, Exception e);

        /**
         * Used for failures that look like cancellations or interrupted I/O, which include socket
         * timeouts. These requests are not offered for retry.
         */
        void exceptionCallback(String postUrl, String request_id, Exception e);

        /**
         * Called once per request seen by apiInterceptor. status is "1" for HTTP 200, "2" for any
         * other code, "3" for SocketTimeoutException or ConnectException and "4" for other
         * exceptions. Times are DateUtils.getSystemTimeMillis values as strings, and http_code is
         * "0" when no response arrived.
         */
        void apiLogCallback(String url, String method, String request_id, String requestTime, String responseTime, String status, String http_code, String msg);
    }

    /**
     * Stored on this instance only. A client built later by init reads the new instance's field,
     * so register again after init.
     */
    public void setListener(HttpErrorCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Also updates RetrofitUrlManager: the global domain sends every request without a domain key
     * to http_server, and key fast maps to fast_http_server. The Retrofit base URL itself is not
     * rebuilt.
     */
    public static void setHttpServer(String http_server, String fast_http_server) {
        _http_server = http_server;
        _fast_http_server = fast_http_server;
        RetrofitUrlManager.getInstance().setGlobalDomain(_http_server);
        RetrofitUrlManager.getInstance().putDomain("fast", _fast_http_server);
    }

    /**
     * Only stores the two URLs. Nothing is registered until a method picks one for its domain key
     * at call time.
     */
    public static void setLocalServer(String common_http_server, String config_http_server) {
        _common_http_server = common_http_server;
        _config_http_server = config_http_server;
    }

    /**
     * Builds the instance lazily on first use. Construction reads mContext and _http_server, so
     * init must have run first.
     */
    public static RetrofitManager getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                retrofitManager = new RetrofitManager();
            }
        }

        return retrofitManager;
    }

    /**
     * Stores all device and server values, discards any existing singleton and builds a new client
     * and ApiService from them. The old instance's token, refresh token and listener are not
     * copied, and RetrofitUrlManager domains are left as they were.
     */
    public static void init(Context context, String http_server, String fast_http_server,String version, int versionCode, String platform, String channel, String udid, String imei, String deviceId, String udName, String hos) {
        mContext = context;
        _http_server = http_server;
        _fast_http_server = fast_http_server;
        _version = version;
        _verCode = versionCode;
        _channel = channel;
        _platform = platform;
        _udid = udid;
        _imei = imei;
        _deviceId = deviceId;
        _udName = udName;
        _hos = hos;
        // Clearing the reference makes getInstance below construct a new instance instead of
        // returning the one built from earlier values.
        if (retrofitManager != null) {
            retrofitManager = null;
        }
        getInstance();
    }

    /**
     * The client is built first because initApiService passes apiOkHttpClient to Retrofit.
     * Reversing these two calls would hand Retrofit the previous client, or null on the first run.
     */
    private RetrofitManager() {
        initApiOkHttp();
        initApiService();
    }

    /**
     * Retrofit turns ApiService methods into RxJava2 Observables and parses bodies with Gson.
     * baseUrl throws if _http_server is null or not a valid URL, and a base URL with a path must
     * end with a slash.
     */
    private void initApiService() {
        Retrofit api = new Retrofit.Builder()
                .client(apiOkHttpClient)
                .baseUrl(_http_server)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        apiService = api.create(ApiService.class);

    }

    private void initApiOkHttp() {
        //日志拦截器
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new HttpLogger());
        // At level NONE the interceptor emits nothing, so HttpLogger receives no lines until the
        // level is raised.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        //可以缓存 http 的响应体
        File httpCacheDirectory = new File(mContext.getCacheDir(), "cache");
        // Response cache of 200 * 1024 * 1024 bytes (200 MiB) under the app cache directory. The
        // offline branch of apiInterceptor can answer only from what is stored here.
        Cache cache = new Cache(httpCacheDirectory, 200 * 1024 * 1024);

        // Application interceptors run in the order added: logging, then apiInterceptor, then
        // tokenInterceptor. A token replay therefore happens inside apiInterceptor's single
        // proceed, and only the final response is logged. Stetho runs at the network level, and
        // retryOnConnectionFailure(false) lets connection failures reach getResponse instead of
        // being retried silently.
        OkHttpClient.Builder apiClientBuilder = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance(mContext))
                .cache(cache)
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(apiInterceptor)
                .addInterceptor(tokenInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS);

        // with() adds RetrofitUrlManager's own interceptor to the builder, which is what lets
        // putDomain and the global domain rewrite request hosts.
        apiOkHttpClient = RetrofitUrlManager.getInstance().with(apiClientBuilder).build();
    }

    /**
     * Must be called on the current instance after login and after every init, because getNewToken
     * does nothing while token is empty.
     */
    public void setToken(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }

    /**
     * Decorates each request with device headers, or forces the cache when offline, and then
     * reports the outcome through apiLogCallback. Transport exceptions are reported and rethrown
     * inside getResponse, so this method logs only responses that actually arrived.
     */
    private Interceptor apiInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request request;
            // Made once per request and reused in the req-id header and in every callback for this
            // request, so client logs can be tied to the call.
            String reqId = MD5Util.encodeByMD5(SysUtil.prodReqId());
            // Captured before proceeding, so the logged interval includes any token refresh and
            // replay done by tokenInterceptor.
            long requestTime = DateUtils.getSystemTimeMillis();
            // Taken from the original request. disposeRequestError and getResponse match their
            // path fragments against this string.
            String requestUrl = originalRequest.url().toString();
            String requestMethod = originalRequest.method();
            // FORCE_CACHE sets only-if-cached with unlimited staleness. If the next check still
            // finds no network, that header is replaced by the bounded one in the else branch.
            if (!SysUtil.hasInternet(mContext)) {//无网强制使用缓存
                originalRequest = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            if (SysUtil.hasInternet(mContext)) {//有网获取网络上请求
                // header replaces any Cache-Control already on the call, while addHeader appends.
                // max-age=3600 accepts cached responses up to one hour old.
                request = originalRequest.newBuilder()
                        .header("Cache-Control", "public, max-age=" + 3600)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        .addHeader("Accept-Encoding", "identity")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Content-Encoding", "application/json")
                        .addHeader("format", "JSON")
                        .addHeader("channel", _channel)
                        .addHeader("ver", _version)
                        .addHeader("verCode", String.valueOf(_verCode))
                        .addHeader("xfrom", _platform)
                        .addHeader("udid", _udid)
                        .addHeader("req-id", reqId)
                        .addHeader("imei", _imei)
                        .addHeader("deviceId", _deviceId)
                        .addHeader("udName", _udName)
                        .addHeader("hos", _hos)
                        .build();
            } else {//无网强制获取缓存
                // max-stale=2419200 seconds (28 days) together with only-if-cached makes OkHttp
                // answer from the cache. When nothing usable is cached, it returns a 504 without
                // touching the network, which is logged below as status "2". No device headers or
                // req-id are sent on this path.
                request = originalRequest.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                        .build();
            }

            // getResponse reports any transport failure and then throws, so the code below only
            // ever sees a response.
            Response originalResponse = getResponse(chain, request, requestUrl, requestMethod, reqId, requestTime);

            if (originalResponse != null) {
                int http_code = originalResponse.code();
                String responseMsg = originalResponse.message();
                long responseTime = DateUtils.getSystemTimeMillis();
                String status;
                String msg;
                // Only exactly 200 counts as success. A 201, a 401 left after a failed refresh or
                // the offline 504 all give status "2" with the response message; a 404, for
                // example, logs its message such as "Not Found".
                if (http_code == 200) {
                    status = String.valueOf(1);
                    msg = "";
                } else {
                    status = String.valueOf(2);
                    msg = responseMsg;
                }
                if (callBack != null) {
                    callBack.apiLogCallback(requestUrl, requestMethod, reqId, String.valueOf(requestTime), String.valueOf(responseTime), status, String.valueOf(http_code), msg);
                }
            }

            return originalResponse;
        }
    };

    /**
     * Runs the rest of the chain and handles both outcomes. On an exception it logs a status,
     * classifies the failure and rethrows, so the Rx observer gets onError. On success it dumps
     * the body of three kinds of response to httpLog.
     */
    private Response getResponse(Interceptor.Chain chain, Request request, String requestUrl, String requestMethod, String reqId, long requestTime) throws IOException {
        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(request);
        } catch (Exception e) {
            // The failure time is taken here because there is no response; http_code is reported
            // as "0" below.
            long responseTime = DateUtils.getSystemTimeMillis();
            String status;
            // ConnectException and SocketTimeoutException give status "3"; anything else, such as
            // an unknown host or an SSL failure, gives "4".
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                status = String.valueOf(3);
            } else {
                status = String.valueOf(4);
            }
            if (callBack != null) {
                callBack.apiLogCallback(requestUrl, requestMethod, reqId, String.valueOf(requestTime), String.valueOf(responseTime), status, String.valueOf(0), e.toString());
                // Cancellation-like failures go to exceptionCallback and everything else to
                // disposeRequestError. InterruptedIOException covers SocketTimeoutException, so a
                // read timeout is logged with status "3" but takes the first branch and is never
                // offered for retry. A ConnectException whose message lacks "closed" takes the
                // retry branch. Both branches sit inside the callBack check, so without a listener
                // neither runs.
                if ((e instanceof SocketException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("closed"))
                        || (e instanceof InterruptedIOException)
                        || (e instanceof IOException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Canceled"))
                        || (e instanceof StreamResetException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("CANCEL"))
                        || (e instanceof SSLHandshakeException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("closed"))) {
                    Log.i("MYM", "取消接口请求, 不作处理");
                    callBack.exceptionCallback(requestUrl, reqId, e);
                } else {
                    Log.i("MYM", "播放器处理error");
                    disposeRequestError(requestUrl, e);
                }
            }
            // Rethrowing makes the call fail normally, so the Rx chain delivers onError to the
            // observer after the callbacks above have run.
            throw e;
        }

        if (originalResponse != null) {
            // Only responses whose URL contains one of these three fragments get their bodies
            // copied into httpLog; all others pass through unread.
            if (requestUrl.contains("coreapp/playAuth") || requestUrl.contains("coreapp/playUrl") || requestUrl.contains("ucapp/sysConf")) {
                parseResponse(originalResponse);
            }
        }
        return originalResponse;
    }

    /**
     * Copies the response body into httpLog lines without consuming it: the whole body is buffered
     * in the source and read from a clone, so Retrofit's converter later reads the same bytes. Any
     * failure is caught and logged, so this logging cannot fail the request.
     */
    private void parseResponse(Response originalResponse) {
        try {
            //解析响应结果
            ResponseBody responseBody = originalResponse.body();
            if (responseBody != null) {
                if (callBack != null) {
                    callBack.httpLog("parseResponse: <-- " + originalResponse.code() + ' ' + originalResponse.message() + ' ' + originalResponse.request().url());
                }
                // contentLength is -1 when the server sends no length. That still passes the
                // non-zero check below, so only an explicit 0 skips the body text.
                long contentLength = responseBody.contentLength();
                BufferedSource source = responseBody.source();
                // Loads the full body into memory so that buffer() holds every byte; the source is
                // not consumed, so Retrofit still reads from the start.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                okio.Buffer buffer = source.buffer();

                // UTF-8 is used when the Content-Type is missing or has no charset parameter. A
                // named but unsupported charset ends the dump early with two log lines.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(charset);
                    } catch (UnsupportedCharsetException e) {
                        if (callBack != null) {
                            callBack.httpLog("parseResponse: Couldn't decode the response body; charset is likely malformed.");
                            callBack.httpLog("parseResponse: <-- END HTTP");
                        }
                        return;
                    }
                }

                if (contentLength != 0 && charset != null) {
                    if (callBack != null) {
                        // Reading from a clone leaves the original buffer intact; reading the
                        // buffer directly would drain it and hand the converter an empty body.
                        callBack.httpLog("parseResponse:" + buffer.clone().readString(charset));
                    }
                }

                if (callBack != null) {
                    // Reports the buffered size, for example "(512-byte body)", even when the text
                    // was skipped because contentLength was 0.
                    callBack.httpLog("parseResponse: <-- END HTTP (" + buffer.size() + "-byte body)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.httpLog("parseResponse: " + e.toString());
            }
        }
    }

    /**
     * Turns a failed listing request into an alternate URL. It matches the path, fetches from
     * RetrofitUrlManager the current URL for the domain key the calling method registered, and
     * appends the path. For example, a failed request containing coreapp/dramaList, after
     * getVideoListByIp registered dramaList as the common server, yields that server's URL
     * followed by coreapp/dramaList. Requests on other paths are ignored.
     */
    private void disposeRequestError(String requestUrl, Exception e) {
        Log.i("REQUEST_ERROR", "url = " + requestUrl);
        // The branches below test in the same order, so the first matching fragment decides the
        // key. coreapp/video requests use episodeList, which getEpisodeData and getEpisodeDataSss
        // set.
        if (requestUrl.contains("coreapp/appHpV9")
                || requestUrl.contains("/coreapp/ipList")
                || requestUrl.contains("coreapp/video")
                || requestUrl.contains("coreapp/video")
                || requestUrl.contains("coreapp/dramaList")) {
            String doMain = null;
            if (requestUrl.contains("coreapp/appHpV9")) {
                doMain = RetrofitUrlManager.getInstance().fetchDomain("home").toString() + "coreapp/appHpV9";
            } else if (requestUrl.contains("/coreapp/ipList")) {
                doMain = RetrofitUrlManager.getInstance().fetchDomain("ipList").toString() + "/coreapp/ipList";
            } else if (requestUrl.contains("coreapp/video")) {
                doMain = RetrofitUrlManager.getInstance().fetchDomain("episodeList").toString() + "coreapp/video";
            } else if (requestUrl.contains("coreapp/dramaList")) {
                doMain = RetrofitUrlManager.getInstance().fetchDomain("dramaList").toString() + "coreapp/dramaList";
            }
            Log.i("REQUEST_ERROR", "doMain = " + doMain);
            // Only the URL and exception are handed over, not the method or body, so the listener
            // decides whether and how to reissue the request.
            if (callBack != null) {
                callBack.retryGetData(doMain, e);
            }
        }
    }

    /**
     * Sends the request and, on a 401, fetches a new token synchronously and replays the same
     * request once with the token header replaced. The replay's response is returned whatever its
     * code, so a second 401 is not refreshed again here.
     */
    private Interceptor tokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            // chain.request() already carries apiInterceptor's headers, because that interceptor
            // runs earlier in the chain.
            Response response = chain.proceed(request);
            if (isTokenExpired(response)) {
                LogUtil.LogD("OkHttp", "isTokenExpired == true");
                String newToken = getNewToken();
                // An empty result means there was no stored token or the refresh failed, so the
                // original 401 goes back to the caller unchanged.
                if (TextUtils.isEmpty(newToken)) {
                    return response;
                } else {
                    // The 401 must be closed before calling proceed again: OkHttp refuses a second
                    // request from an interceptor while the previous response is still open.
                    response.close();
                    // header replaces any existing token header, so the replay differs from the
                    // original only in that value.
                    return chain.proceed(chain.request().newBuilder()
                            .header("token", newToken)
                            .build());
                }
            } else {
                return response;
            }
        }
    };

    //同步请求方式，获取最新的Token
    public String getNewToken() throws IOException {
        // Without a stored access token no refresh is attempted, and the empty string tells
        // tokenInterceptor to return the 401 as it is.
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        // Runs synchronously on the thread already executing the failing request, through the same
        // client and interceptors. An IOException from it propagates out of tokenInterceptor and
        // fails the original call. body() is null for a non-2xx reply, which falls through to the
        // empty return.
        HttpResult<Token> result = apiService.refreshToken(token, params).execute().body();

        if (result != null) {
            // Success with data updates both fields and returns the new access token; success
            // without data leaves both fields alone and returns empty.
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    Token data = result.getData();
                    if(callBack != null){
                        callBack.newTokenCallback(data);
                    }
                    refreshToken = data.getRefreshToken();
                    // The assignment both stores and returns the token, so the replay and later
                    // refreshes use the same value.
                    return token = data.getToken();
                }
            } else if (result.getError() != null) {
                String errorMsg = result.getError().getMsg();
                LogUtil.LogD("OkHttp", "getNewToken: " + errorMsg);
                if(callBack != null){
                    callBack.refreshTokenExpired(result.getError().getCode(),errorMsg);
                }
            }
        }
        return "";
    }

    //根据响应码是否为401判断token过期
    private boolean isTokenExpired(Response response) {
        // Only the HTTP status is checked. A 200 whose body carries an auth error is passed on to
        // the mappers instead.
        return response.code() == 401;
    }

    /**
     * Pattern shared by the wrappers below: the ApiService Observable is mapped, subscribed on the
     * io scheduler and observed on the main thread. Because map comes before observeOn, it runs on
     * the io thread, and so does errorCallback. HttpResultFunc turns a list result into its data
     * list; a null list makes RxJava2's map raise a NullPointerException, which reaches the
     * observer as onError.
     */
    public void getMonthList(String token, int applyAge, int year, ZalneniaObserver<List<MonthClassEntity>> observer) {
        apiService.getMonthList(token, applyAge, year)
                .map(new HttpResultFunc<MonthClassEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @SuppressLint("CheckResult")
    public void getClassListByWeek(String token, int applyAge, int weekNum, String startDate, String endDate, ZalneniaObserver<WeekClassEntity> observer) {
        // HttpResultFunc1 unwraps a single object. A body with an error object is reported through
        // errorCallback, and if its data is null the observer gets onError instead of onNext.
        apiService.getClassListByWeek(token, applyAge, weekNum, startDate, endDate)
                .map(new HttpResultFunc1<WeekClassEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getClassByCycle(String token, int applyAge, String cycleNum, ZalneniaObserver<List<WeekClassEntity>> observer) {
        // Same list unwrapping as getMonthList, but the period is chosen by the cycleNum string
        // instead of a year.
        apiService.getClassByCycle(token, applyAge, cycleNum)
                .map(new HttpResultFunc<WeekClassEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * dramaId is passed as a string here, while getSingPlayUrl below takes an int id; both unwrap
     * to SingPlayUrlEntity.
     */
    public void getMySingPlayUrl(String token, String dramaId, ZalneniaObserver<SingPlayUrlEntity> observer) {
        apiService.getMySingPlayUrl(token, dramaId)
                .map(new HttpResultFunc1<SingPlayUrlEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteAccompany(String token, String songNo, ZalneniaObserver<MsgInfo> observer) {
        // songNo is sent under the form key no; the only result is the server's MsgInfo.
        Map<String, String> params = new HashMap<>();
        params.put("no", songNo);
        apiService.deleteAccompany(token, params)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getMySingList(String token, ZalneniaObserver<List<SingRecordEntity>> observer) {
        // The token argument goes straight to ApiService. tokenInterceptor refreshes with the
        // stored token from setToken, not with this value.
        apiService.getMySingList(token)
                .map(new HttpResultFunc<SingRecordEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void judgeAccompany(int id, int type, ZalneniaObserver<SingBindEntity> observer) {
        // Sends the static _version from the last init rather than a value from the caller.
        apiService.judgeAccompany(id, type, _version)
                .map(new HttpResultFunc1<SingBindEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSingPlayUrl(String token, int id, ZalneniaObserver<SingPlayUrlEntity> observer) {
        // The int id is passed unchanged; a null data field ends in onError, as with every
        // HttpResultFunc1 call.
        apiService.getSingPlayUrl(token, id)
                .map(new HttpResultFunc1<SingPlayUrlEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSingEpisode(String token, int dramaId, ZalneniaObserver<SingEpisodeEntity> observer) {
        // Fetches one SingEpisodeEntity by drama id, unwrapped by HttpResultFunc1.
        apiService.getSingEpisode(token, dramaId)
                .map(new HttpResultFunc1<SingEpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSingEpisodeList(String token, int albumId, ZalneniaObserver<List<SingEpisodeEntity>> observer) {
        // List form keyed by albumId; an empty list reaches the observer as an empty List, and a
        // missing one as onError.
        apiService.getSingEpisodeList(token, albumId)
                .map(new HttpResultFunc<SingEpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSingPkgList(ZalneniaObserver<List<SingPkgEntity>> observer) {
        // Takes no token, so the request carries only the device headers added by apiInterceptor.
        apiService.getSingPkgList()
                .map(new HttpResultFunc<SingPkgEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getServiceInfo(ZalneniaObserver<SettingServiceInfo> observer) {
        // No parameters; the result is unwrapped to SettingServiceInfo, and a body error also goes
        // to errorCallback.
        apiService.getServiceInfo()
                .map(new HttpResultFunc1<SettingServiceInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSendLogOss(ZalneniaObserver<LogOssEntity> observer) {
        // No parameters; the result is unwrapped to LogOssEntity.
        apiService.getSendLogOss()
                .map(new HttpResultFunc1<LogOssEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 获取播放统计信息
     */
    public void getPlayStats(String token, ZalneniaObserver<PlayStatsInfo> observer) {
        // Only the caller's token is sent; the result is unwrapped to PlayStatsInfo.
        apiService.getPlayStats(token)
                .map(new HttpResultFunc1<PlayStatsInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 解绑设备
     */
    public void udLogout(String token, String mUdid, ZalneniaObserver<MsgInfo> observer) {
        // The id to unbind goes under the form key udid. It may differ from this device's _udid,
        // which is still sent in the udid header.
        Map<String, String> params = new HashMap<>();
        params.put("udid", mUdid);
        apiService.udLogout(token, params)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void queryUdInfo(String token, ZalneniaObserver<UserDeviceEntity> observer) {
        // Returns the device record for the given token, unwrapped by HttpResultFunc1.
        apiService.queryUdInfo(token)
                .map(new HttpResultFunc1<UserDeviceEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void searchSong(String key, String entryStr, int page, int size, ZalneniaObserver<HttpListResult<SearchDramaEntity>> observer) {
        // HttpResultFunc2 passes the whole list result through, so the observer keeps the paging
        // fields and also receives bodies that carry an error, after errorCallback has seen them.
        apiService.searchSong(key, entryStr, page, size)
                .map(new HttpResultFunc2<SearchDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void searchAlbum(String key, String entryStr, int page, int size, ZalneniaObserver<HttpListResult<SearchDramaEntity>> observer) {
        // Same parameters and result type as searchSong; only the ApiService endpoint differs.
        apiService.searchAlbum(key, entryStr, page, size)
                .map(new HttpResultFunc2<SearchDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void searchSeason(String key, String entryStr, int page, int size, ZalneniaObserver<HttpListResult<SearchDramaEntity>> observer) {
        // Same shape as searchSong, returning a paged HttpListResult of SearchDramaEntity.
        apiService.searchSeason(key, entryStr, page, size)
                .map(new HttpResultFunc2<SearchDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void searchDrama(String key, String entryStr, int page, int size, ZalneniaObserver<HttpListResult<SearchDramaEntity>> observer) {
        // Same shape as searchSong; page and size are passed through without validation.
        apiService.searchDrama(key, entryStr, page, size)
                .map(new HttpResultFunc2<SearchDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getSearchCount(String key, String entryStr, ZalneniaObserver<SearchCountEntity> observer) {
        // Same key and entryStr as the paged searches, but the result is unwrapped to a single
        // SearchCountEntity.
        apiService.getSearchCount(key, entryStr)
                .map(new HttpResultFunc1<SearchCountEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void searchKeyword(String key, ZalneniaObserver<List<KeywordEntity>> observer) {
        // Unwrapped to a plain list, so paging fields, if any, are dropped.
        apiService.searchKeyword(key)
                .map(new HttpResultFunc<KeywordEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void receiveVip(String token, String key, ZalneniaObserver<ReceiveVipEntity> observer) {
        // The caller's key is passed unchanged next to the token; the result is unwrapped to
        // ReceiveVipEntity.
        apiService.receiveVip(token, key)
                .map(new HttpResultFunc1<ReceiveVipEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPlayResInfo(int id, int type, ZalneniaObserver<PlayResInfo> observer) {
        // Takes no token; id and type select the resource, and a null data field ends in onError.
        apiService.getPlayResInfo(id, type)
                .map(new HttpResultFunc1<PlayResInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void queryDiscountActive(String token, String key, ZalneniaObserver<DiscountInfo> observer) {
        // Same argument shape as receiveVip, returning DiscountInfo.
        apiService.queryDiscountActive(token, key)
                .map(new HttpResultFunc1<DiscountInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void queryActive(ZalneniaObserver<ActiveInfoEntity> observer) {
        // No parameters and no token; the result is unwrapped to ActiveInfoEntity.
        apiService.queryActive()
                .map(new HttpResultFunc1<ActiveInfoEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void hasFreeVip(String token, ZalneniaObserver<MsgInfo> observer) {
        // The answer comes back as a MsgInfo rather than a boolean, so the caller reads it from
        // that object.
        apiService.hasFreeVip(token)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getActiveConfig(String token, String version, ZalneniaObserver<AdvertConfigEntity> observer) {
        // The version here is a caller argument, separate from the ver header filled from
        // _version.
        apiService.getActiveConfig(token, version)
                .map(new HttpResultFunc1<AdvertConfigEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAudioCollectList(String token, int pageIndex, int pageSize, ZalneniaObserver<HttpListResult<AudioCollectEntity>> observer) {
        // Paged through HttpResultFunc2, so the observer sees totals together with the
        // AudioCollectEntity items.
        apiService.getAudioCollectList(token, pageIndex, pageSize)
                .map(new HttpResultFunc2<AudioCollectEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCollectSongs(String token, int albumId, ZalneniaObserver<List<AudioCollectEntity.AudioSongVOSBean>> observer) {
        // Returns the nested AudioSongVOSBean list for one album, unwrapped to a plain List.
        apiService.getCollectSongs(token, albumId)
                .map(new HttpResultFunc<AudioCollectEntity.AudioSongVOSBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void batchQueryCollection(String token, int collType, String contentIds, ZalneniaObserver<AudioCollectResult> observer) {
        // collType and contentIds go to ApiService as separate arguments; batchQueryCollectionById
        // below sends the same data as a form map.
        apiService.batchQueryCollection(token, collType, contentIds)
                .map(new HttpResultFunc1<AudioCollectResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量查询是否已收藏接口
     */
    public void batchQueryCollectionById(String token, int collType, String idList, ZalneniaObserver<AudioCollectResult> observer) {
        // collType is stringified into the map, so 2 becomes "2"; idList is sent unchanged under
        // contentIds.
        Map<String, String> map = new HashMap<>();
        map.put("collType", String.valueOf(collType));
        map.put("contentIds",idList);
        apiService.batchQueryCollectionById(token, map)
                .map(new HttpResultFunc1<AudioCollectResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSongList(String audioInfoId, ZalneniaObserver<List<AudioSongEntity>> observer) {
        // audioInfoId is passed as a string; the songs are unwrapped to a plain list.
        apiService.getSongList(audioInfoId)
                .map(new HttpResultFunc<AudioSongEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAudioList(int pageIndex, int pageSize, String audioType, ZalneniaObserver<HttpListResult<AudioSeasonEntity>> observer) {
        // audioType is a string filter; the paged result is kept whole by HttpResultFunc2.
        apiService.getAudioList(pageIndex, pageSize, audioType)
                .map(new HttpResultFunc2<AudioSeasonEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getAlbumList(int pageIndex, int pageSize, String audioType, String applyAge, ZalneniaObserver<HttpListResult<AudioSeasonEntity>> observer) {
        // Same as getAudioList with an extra applyAge string filter.
        apiService.getAlbumList(pageIndex, pageSize, audioType, applyAge)
                .map(new HttpResultFunc2<AudioSeasonEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getAgeEnum(int pid, ZalneniaObserver<List<AgeEntity>> observer) {
        // pid selects which age list to load; the result is unwrapped to a List of AgeEntity.
        apiService.getAgeEnum(pid)
                .map(new HttpResultFunc<AgeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAudioPkgList(int pkgId, ZalneniaObserver<HttpListResult<AudioSeasonEntity>> observer) {
        // Returns a paged result type but takes no page arguments; only pkgId is sent.
        apiService.getAudioPkgList(pkgId)
                .map(new HttpResultFunc2<AudioSeasonEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getAudioType(ZalneniaObserver<List<AudioTypeEntity>> observer) {
        // No parameters; the types are unwrapped to a plain list.
        apiService.getAudioType()
                .map(new HttpResultFunc<AudioTypeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public void getCollectList(String token, int pageIndex, int pageSize, ZalneniaObserver<HttpListResult<CollectEntity>> observer) {
        // The video counterpart of getAudioCollectList, paged and unwrapped the same way.
        apiService.getCollectList(token, pageIndex, pageSize)
                .map(new HttpResultFunc2<CollectEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCollectEpisodes(String token, int vdId, ZalneniaObserver<List<CollectEntity.VideoDmVOSBean>> observer) {
        // Returns the nested VideoDmVOSBean list for one video id.
        apiService.getCollectEpisodes(token, vdId)
                .map(new HttpResultFunc<CollectEntity.VideoDmVOSBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void delCollection(String token, int collType,  List<AddCollectEntity.DramaInfo> dramaInfoList, ZalneniaObserver<MsgInfo> observer) {
        // A null list leaves the request's collection list at whatever AddCollectEntity holds by
        // default; only collType is always set.
        AddCollectEntity params = new AddCollectEntity();
        params.setCollType(collType);
        if(dramaInfoList != null){
            params.setUserCollectionReqs(dramaInfoList);
        }
        apiService.delCollection(token, params)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void delCollectionById(String token, int collType,  int dramaInfoId, ZalneniaObserver<MsgInfo> observer) {
        // Sends collType and id as strings in a form map; for example, collType 1 and id 42 become
        // "1" and "42".
        Map<String, String> map = new HashMap<>();
        map.put("collType", String.valueOf(collType));
        map.put("id",String.valueOf(dramaInfoId));
        apiService.delCollectionById(token, map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void batchDelCollection(String token, int collType, String contentIds, ZalneniaObserver<MsgInfo> observer) {
        // contentIds is a single string sent as given, so any separator format is up to the
        // caller.
        Map<String, String> map = new HashMap<>();
        map.put("collType", String.valueOf(collType));
        map.put("contentIds", contentIds);
        apiService.batchDelCollection(token, map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void judgeCollection(String token, int collType, int contentId, ZalneniaObserver<CollectResult> observer) {
        // Checks one content id; the result is unwrapped to CollectResult.
        apiService.judgeCollection(token, collType, contentId)
                .map(new HttpResultFunc1<CollectResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void addCollection(String token, int collType, AddCollectEntity.DramaInfo dramaInfo, ZalneniaObserver<MsgInfo> observer) {
        // A null dramaInfo still sends an empty list, so the body always contains a list field.
        AddCollectEntity params = new AddCollectEntity();
        params.setCollType(collType);
        List<AddCollectEntity.DramaInfo> dramaInfoList = new ArrayList<>();
        if(dramaInfo != null){
            dramaInfoList.add(dramaInfo);
        }
        params.setUserCollectionReqs(dramaInfoList);
        apiService.addCollection(token, params)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void addCollectionById(String token, int collType, int dramaInfoId,  ZalneniaObserver<MsgInfo> observer) {
        // Map-based counterpart of addCollection, keyed by id instead of a DramaInfo body.
        Map<String, String> map = new HashMap<>();
        map.put("collType", String.valueOf(collType));
        map.put("id", String.valueOf(dramaInfoId));
        apiService.addCollectionById(token, map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void getSpanIpList(int id, ZalneniaObserver<List<EpisodeEntity>> observer){
        // id is the only argument; the episodes are unwrapped to a plain list.
        apiService.getSpanIpList(id)
                .map(new HttpResultFunc<EpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLoadConfig(ZalneniaObserver<LaunchConfigEntity> observer){
        // No parameters; the result is unwrapped to LaunchConfigEntity.
        apiService.getLoadConfig()
                .map(new HttpResultFunc1<LaunchConfigEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDramaInfo(int id, ZalneniaObserver<DramaInfoEntity> observer) {
        // The int id is passed unchanged; the result is unwrapped to DramaInfoEntity.
        apiService.getDramaInfo(id)
                .map(new HttpResultFunc1<DramaInfoEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void batchDramasInfo(String sIds, int lang, ZalneniaObserver<List<EpisodeEntity>> observer) {
        // sIds is a single string passed unchanged, and lang is sent next to it.
        apiService.batchDramasInfo(sIds, lang)
                .map(new HttpResultFunc<EpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getExcellentClub(ZalneniaObserver<ExcellentClubEntity> observer) {
        // No parameters; the result is unwrapped to ExcellentClubEntity.
        apiService.getExcellentClub()
                .map(new HttpResultFunc1<ExcellentClubEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPicBookById(int ipId, int id, ZalneniaObserver<BookListEntity> observer) {
        // Looks up one book by ipId and id; the result is unwrapped to BookListEntity.
        apiService.getPicBookById(ipId, id)
                .map(new HttpResultFunc1<BookListEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getConPkgList(int applyAge, int pkgId, int lang, ZalneniaObserver<List<IpDramaEntity>> observer) {
        // applyAge is sent as an int here, unlike getIpDramaList, which turns 0 into an empty
        // string.
        apiService.getConPkgList(applyAge, pkgId, lang)
                .map(new HttpResultFunc<IpDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCustomAttrs(String token, ZalneniaObserver<CustomAttrsEntity> observer) {
        // Calls the ApiService method getCustomAttrsExtend; its result is unwrapped to
        // CustomAttrsEntity.
        apiService.getCustomAttrsExtend(token)
                .map(new HttpResultFunc1<CustomAttrsEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveChildAttr(String token, Map<String, String> attrMap, ZalneniaObserver<MsgInfo> observer) {
        // attrMap is sent as given, so its keys and values must already be in the server's format.
        apiService.saveChildAttr(token, attrMap)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getChildIpList(int ageId, ZalneniaObserver<List<ChildIpEntity>> observer) {
        // ageId filters the list, which is unwrapped to ChildIpEntity items.
        apiService.getChildIpList(ageId)
                .map(new HttpResultFunc<ChildIpEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getHobbyTypeList(int ageId, ZalneniaObserver<List<HobbyTypeEntity>> observer) {
        // Same ageId filter as getChildIpList, returning HobbyTypeEntity items.
        apiService.getHobbyTypeList(ageId)
                .map(new HttpResultFunc<HobbyTypeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getIpDetail(int ipId, int lang, int isEn, ZalneniaObserver<IpDetailEntity> observer) {
        // All three ints are passed unchanged; the result is unwrapped to IpDetailEntity.
        apiService.getIpDetail(ipId, lang, isEn)
                .map(new HttpResultFunc1<IpDetailEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSssIpDetail(int type, ZalneniaObserver<IpDetailEntity> observer) {
        // Only type selects the detail; the result uses the same IpDetailEntity as getIpDetail.
        apiService.getSssIpDetail(type)
                .map(new HttpResultFunc1<IpDetailEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void getHobbyIpListById(int initiationId, int lang, ZalneniaObserver<HobbyEntity> observer) {
        // initiationId is an int here but a string in getIpDramaList.
        apiService.getHobbyIpListById(initiationId, lang)
                .map(new HttpResultFunc1<HobbyEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getHobbyIpList(int ageId, int lang, ZalneniaObserver<List<HobbyEntity>> observer) {
        // List form of getHobbyIpListById, filtered by ageId and lang.
        apiService.getHobbyIpList(ageId, lang)
                .map(new HttpResultFunc<HobbyEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers the ipList domain before requesting; disposeRequestError reads the same key to
     * build a retry URL if this request fails. The mapping is global and stays in place until the
     * next putDomain for ipList.
     */
    public void getIpDramaList(boolean isLandFast, int applyAge, int lang, int pageIndex, int pageSize, String initiationId, ZalneniaObserver<HttpListResult<IpDramaEntity>> observer) {
        if(isLandFast){
            RetrofitUrlManager.getInstance().putDomain("ipList", _fast_http_server);
        }else{
            RetrofitUrlManager.getInstance().putDomain("ipList", _common_http_server);
        }
        // An applyAge of 0 is sent as an empty string, so the filter is left blank; for example, 3
        // becomes "3".
        apiService.getIpDramaList(applyAge == 0 ? "" : String.valueOf(applyAge), lang, pageIndex, pageSize, initiationId)
                .map(new HttpResultFunc2<IpDramaEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPicBook(int ipId, int limit, int offset, ZalneniaObserver<List<BookListEntity>> observer) {
        // limit and offset are passed unchanged; the result is a plain list without paging fields.
        apiService.getPicBook(ipId, limit, offset)
                .map(new HttpResultFunc<BookListEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getScreeningList(ZalneniaObserver<ScreeningEntity> observer) {
        // No parameters; the result is unwrapped to ScreeningEntity.
        apiService.getScreeningList()
                .map(new HttpResultFunc1<ScreeningEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers the dramaList domain, which disposeRequestError later uses to rebuild the URL of a
     * failed coreapp/dramaList request.
     */
    public void getVideoListByIp(boolean isLandFast, int id, int ageId, int typeId, int sort, ZalneniaObserver<List<EpisodeEntity>> observer) {
        if(isLandFast){
            Log.i("getVideoListByIp","_fast_http_server = " + _fast_http_server);
            RetrofitUrlManager.getInstance().putDomain("dramaList", _fast_http_server);
        }else{
            Log.i("getVideoListByIp","_common_http_server = " + _common_http_server);
            RetrofitUrlManager.getInstance().putDomain("dramaList", _common_http_server);
        }
        apiService.getVideoListByIp(id, ageId, typeId, sort)
                .map(new HttpResultFunc<EpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSmsCode(String mobile, int type,ZalneniaObserver<MsgInfo> observer) {
        // type is stringified into the form map next to mobile; for example, 1 becomes "1".
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("type",String.valueOf(type));
        apiService.getSmsCode(map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDocuVideoInfo(int type, int lang, ZalneniaObserver<IpContentEntity.VideoTypes> observer) {
        // Returns the nested VideoTypes object, not a whole IpContentEntity.
        apiService.getDocuVideoInfo(type, lang)
                .map(new HttpResultFunc1<IpContentEntity.VideoTypes>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDocuType(ZalneniaObserver<List<DocuTypeEntity>> observer) {
        // No parameters; the types are unwrapped to a plain list.
        apiService.getDocuType()
                .map(new HttpResultFunc<DocuTypeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void feedback(String token, String mobile, String content, String pic, ZalneniaObserver<MsgInfo> observer) {
        // The arguments are sent under these keys: mobile as feedType, content as feedInfo, pic as
        // contcatInf, and src is fixed to "1".
        Map<String, String> params = new HashMap<>();
        params.put("feedType",mobile);
        params.put("feedInfo",content);
        params.put("contcatInf",pic);
        params.put("src","1");
        apiService.feedback(token, params)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveAnonSetting(SettingEntity entity, ZalneniaObserver<MsgInfo> observer) {
        // Takes no token; the whole SettingEntity is sent as given.
        apiService.saveAnonSetting(entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveSetting(String token, SettingEntity entity, ZalneniaObserver<MsgInfo> observer) {
        // Token-bearing counterpart of saveAnonSetting with the same body.
        apiService.saveSetting(token, entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSetting(String token, ZalneniaObserver<SettingEntity> observer) {
        // Reads settings back as a SettingEntity, unwrapped by HttpResultFunc1.
        apiService.getSetting(token)
                .map(new HttpResultFunc1<SettingEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void syncUserInfo(String token, ZalneniaObserver<GlobalUserInfo> observer) {
        // Only the token is sent; the result is unwrapped to GlobalUserInfo.
        apiService.syncUserInfo(token)
                .map(new HttpResultFunc1<GlobalUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void obtainRestTime(String token, ZalneniaObserver<RestTimeEntity> observer) {
        // Only the token is sent; the result is unwrapped to RestTimeEntity.
        apiService.obtainRestTime(token)
                .map(new HttpResultFunc1<RestTimeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void bindMobile(String token, String mobile, String verifyCode, ZalneniaObserver<LoginUserInfo> observer) {
        // mobile and verifyCode go in a form map, and the reply is the updated LoginUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        apiService.bindMobile(token, map)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getUserInfo(String token, ZalneniaObserver<BindUserInfo> observer) {
        // Only the token is sent; the result is unwrapped to BindUserInfo.
        apiService.getUserInfo(token)
                .map(new HttpResultFunc1<BindUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveAnonChild(ChildInfo childInfo, ZalneniaObserver<MsgInfo> observer) {
        // Takes no token; the ChildInfo body is sent as given.
        apiService.saveAnonChild(childInfo)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getChildInfo(String token, ZalneniaObserver<ChildInfo> observer) {
        // Only the token is sent; the result is unwrapped to ChildInfo.
        apiService.getChildInfo(token)
                .map(new HttpResultFunc1<ChildInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveChildInfo(String token, ChildInfo childInfo, ZalneniaObserver<ChildInfo> observer) {
        // Returns the saved ChildInfo, so the caller can take the server's copy instead of its
        // own.
        apiService.saveChildInfo(token, childInfo)
                .map(new HttpResultFunc1<ChildInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Registers the home domain before requesting; disposeRequestError uses the same key to
     * rebuild the URL of a failed coreapp/appHpV9 request.
     */
    public void getHomeData(boolean isLandFast, int ageId, ZalneniaObserver<List<HomeDataEntity>> observer) {
        if(isLandFast){
            RetrofitUrlManager.getInstance().putDomain("home", _fast_http_server);
        }else{
            RetrofitUrlManager.getInstance().putDomain("home", _common_http_server);
        }
        apiService.getHomeListData(ageId)
                .map(new HttpResultFunc<HomeDataEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 启动设备
     */
    public void notifyActive(ZalneniaObserver<MsgInfo> observer) {
        // Always uses the common server under its own key, whatever isLandFast other calls used.
        RetrofitUrlManager.getInstance().putDomain("notify_active", _common_http_server);
        apiService.notifyActive()
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void verifyOldMobile(String token, String mobile, String verifyCode, ZalneniaObserver<MsgInfo> observer) {
        // Same form map as bindMobile, but the reply is only a MsgInfo.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        apiService.verifyOldMobile(token, map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void mobileModify(String token, String mobile, String verifyCode, ZalneniaObserver<MsgInfo> observer) {
        // Same map layout as verifyOldMobile, sent to the modify endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        apiService.mobileModify(token, map)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Registers episodeList, which disposeRequestError also uses for failed coreapp/video
     * requests.
     */
    public void getEpisodeData(boolean isLandFast, int typeId, int typeSub, int ipId, ZalneniaObserver<List<EpisodeEntity>> observer) {
        if(isLandFast){
            Log.i("getEpisodeData","_fast_http_server = " + _fast_http_server);
            RetrofitUrlManager.getInstance().putDomain("episodeList", _fast_http_server);
        }else{
            Log.i("getEpisodeData","_common_http_server = " + _common_http_server);
            RetrofitUrlManager.getInstance().putDomain("episodeList", _common_http_server);
        }
        apiService.getEpisodeData(typeId, typeSub, ipId)
                .map(new HttpResultFunc<EpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same domain key as getEpisodeData, with an extra type argument passed through.
     */
    public void getEpisodeDataSss(boolean isLandFast, int typeId, int typeSub, int ipId, int type, ZalneniaObserver<List<EpisodeEntity>> observer) {
        if(isLandFast){
            Log.i("getEpisodeDataSss","_fast_http_server = " + _fast_http_server);
            RetrofitUrlManager.getInstance().putDomain("episodeList", _fast_http_server);
        }else{
            Log.i("getEpisodeDataSss","_common_http_server = " + _common_http_server);
            RetrofitUrlManager.getInstance().putDomain("episodeList", _common_http_server);
        }
        apiService.getEpisodeDataSss(typeId, typeSub, ipId, type)
                .map(new HttpResultFunc<EpisodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * An empty server hint returns before subscribing, so the observer receives no callback at
     * all.
     */
    public void getDownAuthV5(String token, int videoType, int docType, String server, ZalneniaObserver<HttpResult<PlayAuthEntity>> observer) {
        if(TextUtil.isEmpty(server)){
            return;
        }
        // The hint checks run in this order and the first match wins, because LocalIP and DNSIP
        // also contain IP. For example, "LocalIP" selects the config server, "myIP" the fast
        // server, and a hint containing none of these keeps the previous playDownV5 mapping.
        if(server.contains("DNSIP")){
            RetrofitUrlManager.getInstance().putDomain("playDownV5",_common_http_server);
        }else if(server.contains("LocalIP")){
            RetrofitUrlManager.getInstance().putDomain("playDownV5",_config_http_server);
        }else if(server.contains("fast")||server.contains("IP")){
            RetrofitUrlManager.getInstance().putDomain("playDownV5",_fast_http_server);
        }
        // No mapper is applied, so the observer gets the whole HttpResult and errorCallback is not
        // fired; the fourth argument is the fixed string "FD".
        apiService.getPlayDownV5(token, videoType, docType, "FD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same hint rules as getDownAuthV5 under the key playAuthV5; videoId is passed last to
     * ApiService.
     */
    public void getPlayAuthV5(String token, String videoId, int type, int vidType, String server, ZalneniaObserver<HttpResult<PlayAuthEntity>> observer) {
        if(TextUtil.isEmpty(server)){
            return;
        }
        if(server.contains("DNSIP")){
            RetrofitUrlManager.getInstance().putDomain("playAuthV5",_common_http_server);
        }else if(server.contains("LocalIP")){
            RetrofitUrlManager.getInstance().putDomain("playAuthV5",_config_http_server);
        }else if(server.contains("fast")||server.contains("IP")){
            RetrofitUrlManager.getInstance().putDomain("playAuthV5",_fast_http_server);
        }
        apiService.getPlayAuthV5(token,type,vidType,videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same hint rules and argument order as getPlayAuthV5, under the key playAdV5.
     */
    public void getPlayAdV5(String token, String videoId, int type, int vidType, String server, ZalneniaObserver<HttpResult<PlayAuthEntity>> observer) {
        if(TextUtil.isEmpty(server)){
            return;
        }
        if(server.contains("DNSIP")){
            RetrofitUrlManager.getInstance().putDomain("playAdV5",_common_http_server);
        }else if(server.contains("LocalIP")){
            RetrofitUrlManager.getInstance().putDomain("playAdV5",_config_http_server);
        }else if(server.contains("fast")||server.contains("IP")){
            RetrofitUrlManager.getInstance().putDomain("playAdV5",_fast_http_server);
        }
        apiService.getPlayAdV5(token,type,vidType,videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Same hint rules and argument order under the key playAdCacheV5.
     */
    public void getPlayAdCacheV5(String token, String videoId, int type, int vidType, String server, ZalneniaObserver<HttpResult<PlayAuthEntity>> observer) {
        if(TextUtil.isEmpty(server)){
            return;
        }
        if(server.contains("DNSIP")){
            RetrofitUrlManager.getInstance().putDomain("playAdCacheV5",_common_http_server);
        }else if(server.contains("LocalIP")){
            RetrofitUrlManager.getInstance().putDomain("playAdCacheV5",_config_http_server);
        }else if(server.contains("fast")||server.contains("IP")){
            RetrofitUrlManager.getInstance().putDomain("playAdCacheV5",_fast_http_server);
        }
        apiService.getPlayAdCacheV5(token,type,vidType,videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the other play methods, an empty hint does not abort. The request is still sent,
     * using whatever playScrV5 was last mapped to.
     */
    public void getDlnaPath(String token, int docType, int type, String dlnaId, String server, ZalneniaObserver<HttpResult<PlayAuthEntity>> observer) {
        if(!TextUtil.isEmpty(server)){
            if(server.contains("DNSIP")){
                RetrofitUrlManager.getInstance().putDomain("playScrV5",_common_http_server);
            }else if(server.contains("LocalIP")){
                RetrofitUrlManager.getInstance().putDomain("playScrV5",_config_http_server);
            }else if(server.contains("fast")||server.contains("IP")){
                RetrofitUrlManager.getInstance().putDomain("playScrV5",_fast_http_server);
            }
        }
        apiService.getPlayScrV5(token, docType, type, dlnaId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    /**
     * Both ints are passed unchanged; the result is unwrapped to IpContentEntity.
     */
    public void getIpContentData(int ipId, int lang, ZalneniaObserver<IpContentEntity> observer) {
        apiService.getIpContentData(ipId, lang)
                .map(new HttpResultFunc1<IpContentEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void bindThird(String token, String ud, ZalneniaObserver<LoginUserInfo> observer) {
        // The ud argument is sent under the form key code.
        Map<String,String> params = new HashMap<>();
        params.put("code",ud);
        apiService.bindThird(token, params)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * code换取token信息
     */
    public void wxappLogin(String code, ZalneniaObserver<LoginUserInfo> observer) {
        // Takes no token; the code alone is exchanged for a LoginUserInfo.
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        apiService.wxappLogin(params)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void mobileLogin(String mobile, String verifyCode, ZalneniaObserver<LoginUserInfo> observer) {
        // Takes no token; mobile and verifyCode form the whole request body.
        Map<String,String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verifyCode",verifyCode);
        apiService.mobileLogin(params)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getHomeSkin(ZalneniaObserver<HomeSkinEntity> observer) {
        // No parameters; the result is unwrapped to HomeSkinEntity.
        apiService.getHomeSkin()
                .map(new HttpResultFunc1<HomeSkinEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postPlayRecord(String token, List<PlayRecordEntity> entity, ZalneniaObserver<MsgInfo> observer) {
        // The list is wrapped as PlayParentEntity.list, and the common server is registered under
        // postPlayRecord before sending.
        PlayParentEntity parentEntity = new PlayParentEntity();
        parentEntity.list = entity;
        Log.i("postPlayRecord","_common_http_server = " + _common_http_server);
        RetrofitUrlManager.getInstance().putDomain("postPlayRecord", _common_http_server);
        apiService.postPlayRecord(token, parentEntity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPlayRecord(String token, ZalneniaObserver<List<PlayRecordEntity>> observer) {
        // The second argument is always -1; only the token comes from the caller.
        apiService.getPlayRecord(token,-1)
                .map(new HttpResultFunc<PlayRecordEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deletePlayRecord(String token, List<Integer> list, int createTime, ZalneniaObserver<MsgInfo> observer) {
        // The ids go into dmIds, and createTime is stored as entrance on the request body.
        PlayDmIdsEntity entity = new PlayDmIdsEntity();
        entity.setDmIds(list);
        entity.setEntrance(createTime);
        apiService.deletePlayRecord(token,entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postCacheRecord(String token, CacheRecordEntity entity, ZalneniaObserver<MsgInfo> observer) {
        // The CacheRecordEntity is sent as given, and a MsgInfo comes back.
        apiService.postCacheRecord(token,entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void postCacheList(String token, CacheListEntity entity, ZalneniaObserver<MsgInfo> observer) {
        // List counterpart of postCacheRecord, with a CacheListEntity body.
        apiService.postCacheList(token,entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void appUpdate(String token,ZalneniaObserver<UpdateEntity> observer) {
        // Only the token is sent; the result is unwrapped to UpdateEntity.
        apiService.appUpdate(token).map(new HttpResultFunc1<UpdateEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPayOrder(String token, String id, RequestOrderBody body, ZalneniaObserver<OrderEntity> observer) {
        // id and body are passed unchanged; the result is unwrapped to OrderEntity.
        apiService.getPayOrder(token,id,body)
                .map(new HttpResultFunc1<OrderEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void orderCancel(String token, String orderNo,OrderIdEntity entity, ZalneniaObserver<MsgInfo> observer) {
        // orderNo and the OrderIdEntity body are passed separately, as the ApiService method takes
        // them.
        apiService.orderCancel(token,orderNo,entity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void checkBindHuaWei(String code, String token, ZalneniaObserver<LoginUserInfo> observer) {
        // Sends the code under the form key code; note the parameter order here, with code before
        // token.
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        apiService.checkBindHuaWei(token, params)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void checkBindXiaoMi(String uid, String session, String token, ZalneniaObserver<LoginUserInfo> observer) {
        // Sends uid and session in a form map; the token is the last parameter.
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("session",session);
        apiService.checkBindXiaoMi(token, params)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void bindHuaWei(String token, String mobile, String verifyCode, ZalneniaObserver<LoginUserInfo> observer) {
        // Same mobile and verifyCode map as bindMobile, sent to a different endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        apiService.bindHuaWei(token, map)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void bindXiaoMi(String token, String mobile, String verifyCode, ZalneniaObserver<LoginUserInfo> observer) {
        // Same map layout as the method above, sent to its own endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        apiService.bindXiaoMi(token, map)
                .map(new HttpResultFunc1<LoginUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAccompanyExt(int id, String xfrom, String token, String udid, ZalneniaObserver<AccompanyExt> observer) {
        // The ApiService call takes the arguments in a different order: token, xfrom, udid, then
        // id.
        apiService.getAccompanyExt(token,xfrom,udid,id)
                .map(new HttpResultFunc1<AccompanyExt>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getUploadVideoAuth(String token, String fileSize, String title, String fileName, int accompanyId, ZalneniaObserver<UploadEntity> observer) {
        // fileSize is passed as a string, and accompanyId is sent last.
        apiService.getUploadVideoAuth(token,fileSize,title,fileName,accompanyId)
                .map(new HttpResultFunc1<UploadEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void ReflashUploadAuth(String token, String videoId, ZalneniaObserver<UploadEntity> observer) {
        // Calls ReflashUploadVideoAuth with the existing videoId, and the reply uses the same
        // UploadEntity type.
        apiService.ReflashUploadVideoAuth(token,videoId)
                .map(new HttpResultFunc1<UploadEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void RemindSuccess(String no, long duration, ZalneniaObserver<UploadEntity> observer) {
        // Takes no token; no and duration are passed unchanged.
        apiService.RemindSuccess(no,duration)
                .map(new HttpResultFunc1<UploadEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Here isLandFast false selects the fast server and true selects the config server, unlike the
     * other domain-switching methods, where true selects the fast server.
     */
    public void sysConf(boolean isLandFast, String app, String channel, String ver, String extra, ZalneniaObserver<SysConfigEntity> observer) {
        if(!isLandFast){
            RetrofitUrlManager.getInstance().putDomain("sysConf",_fast_http_server);
        }else{
            RetrofitUrlManager.getInstance().putDomain("sysConf",_config_http_server);
        }
        apiService.sysConf(app,channel,ver,extra)
                .map(new HttpResultFunc1<SysConfigEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void checkHuaWeiPayOrder(String token, String orderNo, HwCheckOrderBody body, ZalneniaObserver<ThirdSignEntity> observer) {
        // orderNo and the HwCheckOrderBody are passed unchanged; the result is unwrapped to
        // ThirdSignEntity.
        apiService.checkHuaWeiPayOrder(token,orderNo,body)
                .map(new HttpResultFunc1<ThirdSignEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getQuestion(String token, int id, ZalneniaObserver<QuestionEntity> observer) {
        // The int id is passed with the token; the result is unwrapped to QuestionEntity.
        apiService.getQuestion(token,id)
                .map(new HttpResultFunc1<QuestionEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getStar(String token, String courseId, GetStarBody body, ZalneniaObserver<StarEntity> observer) {
        // courseId and the GetStarBody are passed unchanged; the result is unwrapped to
        // StarEntity.
        apiService.getStar(token,courseId,body)
                .map(new HttpResultFunc1<StarEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getMyMedals(String token, int type, int applyAge, ZalneniaObserver<List<MedalEntity>> observer) {
        // type and applyAge filter the list, which is unwrapped to MedalEntity items.
        apiService.getMyMedals(token,type,applyAge)
                .map(new HttpResultFunc<MedalEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLearnDay(String xfrom, String token, ZalneniaObserver<LearnDay> observer) {
        // xfrom comes first in both this method and the ApiService call.
        apiService.getLearnDay(xfrom,token)
                .map(new HttpResultFunc1<LearnDay>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSongHomeData(ZalneniaObserver<List<HomeDataEntity>> observer) {
        // Same HomeDataEntity list type as getHomeData, but no domain key is registered.
        apiService.getSongHomeData()
                .map(new HttpResultFunc<HomeDataEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSongsByTopic(int topicId, int pageIndex, int pageSize, ZalneniaObserver<HttpListResult<AudioSongEntity>> observer) {
        // Paged through HttpResultFunc2, keyed by topicId.
        apiService.getSongsByTopic(topicId,pageIndex,pageSize)
                .map(new HttpResultFunc2<AudioSongEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getSongsByMyLike(String token,int pageIndex, int pageSize, ZalneniaObserver<HttpListResult<AudioSongEntity>> observer) {
        // Token-bearing paged counterpart of getSongsByTopic.
        apiService.getSongsByMyLike(token,pageIndex,pageSize)
                .map(new HttpResultFunc2<AudioSongEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getEnglishClass(ZalneniaObserver<List<EnglishClass>> observer) {
        // No parameters; the classes are unwrapped to a plain list.
        apiService.getEnglishClass()
                .map(new HttpResultFunc<EnglishClass>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getEnglishCustom(int id, ZalneniaObserver<List<EnglishCustom>> observer) {
        // The int id selects the list, which is unwrapped to EnglishCustom items.
        apiService.getEnglishCustom(id)
                .map(new HttpResultFunc<EnglishCustom>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPkgList(ZalneniaObserver<List<PkgEntity>> observer) {
        // No parameters; the packages are unwrapped to a plain list.
        apiService.getPkgList()
                .map(new HttpResultFunc<PkgEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getTopList(int type, int applyAge, ZalneniaObserver<WeekTopInfo> observer) {
        // Both ints are passed unchanged; the result is unwrapped to WeekTopInfo.
        apiService.getTopList(type, applyAge)
                .map(new HttpResultFunc1<WeekTopInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getHomeCustom(String token, String xfrom, String lang, ZalneniaObserver<HttpResult<HomeCustomEntity>> observer) {
        // HttpResultFunc3 hands the whole HttpResult to the observer, so a null data field arrives
        // as a value instead of as onError.
        apiService.getHomeCustom(token, xfrom,lang)
                .map(new HttpResultFunc3<HomeCustomEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getIPListForCustom(String token, String xfrom, String lang, ZalneniaObserver<List<IPCustomEntity>> observer) {
        // Same three arguments as getHomeCustom, but the result is unwrapped to a plain list.
        apiService.getIPListForCustom(token, xfrom,lang)
                .map(new HttpResultFunc<IPCustomEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void saveUserAttr(String token, Map<String,String> attrList, ZalneniaObserver<MsgInfo> observer) {
        // Calls the ApiService method saveAttr with the map as given.
        apiService.saveAttr(token, attrList)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void savePlaySheet(String token, String xfrom, CustomPlaySheetEntity playSheetEntity, ZalneniaObserver<MsgInfo> observer) {
        // Calls customPlaySheet; xfrom is a caller argument here, separate from the xfrom header.
        apiService.customPlaySheet(token, xfrom, playSheetEntity)
                .map(new HttpResultFunc1<MsgInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Unwraps HttpResult to its data and forwards any error object to errorCallback first. It
     * returns the data even when an error is present, so a body with an error and null data ends
     * in onError, while one with an error and non-null data still reaches onNext.
     */
    private class HttpResultFunc1<T> implements Function<HttpResult<T>, T> {

        @Override
        public T apply(HttpResult<T> tHttpResult) throws Exception {

            if (tHttpResult.getError() != null) {

                if (callBack != null) {
                    callBack.errorCallback(tHttpResult.getError().getCode(),tHttpResult.getError().getMsg());
                }
            }
            return tHttpResult.getData();
        }
    }

    /**
     * Passes the list result through unchanged after reporting any error object, so the observer
     * gets the paging fields and can inspect the error itself.
     */
    private class HttpResultFunc2<T> implements Function<HttpListResult<T>, HttpListResult<T>> {

        @Override
        public HttpListResult<T> apply(HttpListResult<T> tHttpListResult) throws Exception {

            if (tHttpListResult.getError() != null) {
                if (callBack != null) {
                    callBack.errorCallback(tHttpListResult.getError().getCode(),tHttpListResult.getError().getMsg());
                }
            }
            return tHttpListResult;
        }
    }

    /**
     * Single-object counterpart of HttpResultFunc2: it reports the error object and returns the
     * whole HttpResult, so a null data field does not become onError.
     */
    private class HttpResultFunc3<T> implements Function<HttpResult<T>, HttpResult<T>> {

        @Override
        public HttpResult<T> apply(HttpResult<T> tHttpResult) throws Exception {

            if (tHttpResult.getError() != null) {
                if (callBack != null) {
                    callBack.errorCallback(tHttpResult.getError().getCode(),tHttpResult.getError().getMsg());
                }
            }
            return tHttpResult;
        }
    }

    /**
     * Unwraps a list result to its data list after reporting any error object; a null list makes
     * RxJava2's map signal onError.
     */
    private class HttpResultFunc<T> implements Function<HttpListResult<T>, List<T>> {

        @Override
        public List<T> apply(HttpListResult<T> tHttpListResult) throws Exception {

            if (tHttpListResult.getError() != null) {
                if (callBack != null) {
                    callBack.errorCallback(tHttpListResult.getError().getCode(),tHttpListResult.getError().getMsg());
                }
            }
            return tHttpListResult.getData();
        }
    }

    /**
     * Sends each line from HttpLoggingInterceptor to Logcat under the tag HttpLogInfo; while the
     * level stays NONE, it receives nothing.
     */
    public class HttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Log.d("HttpLogInfo", message);
        }
    }

}
