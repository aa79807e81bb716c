/*
 * Runs the SDK's HTTP traffic through two OkHttp clients built once from the PlayerKit init
 * parameters: a main client whose interceptor stamps each request with app and device headers, and
 * a log client with only generic headers. Auth GETs and token-refresh POSTs use the main client
 * and run blocking, one at a time and in submission order, on a shared single-thread executor. Log
 * POSTs are enqueued on the log client instead. Calls waiting in the executor are kept in
 * pendingCalls so cancelTag can reach them before OkHttp tracks them.
 */
package com.zalnenia.playerkit.http;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.http.param.InitParamEntity;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.playerkit.utils.SysUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>
 * OkHttp的管理类，用于执行所需的网络任务
 */

public class OkHttpConnectionManager {

    //单线程任务队列
    private ExecutorService executorService;
    //已提交到单线程队列但尚未结束的请求
    private final Set<Call> pendingCalls = Collections.synchronizedSet(new HashSet<Call>());
    /**
     * Created lazily by getInstance; stays null if the constructor throws, so a later getInstance
     * call tries again.
     */
    private static OkHttpConnectionManager okHttpConnectionManager;
    /**
     * Main client shared by onAsyncGET, onAsyncPOST, cancelTag and cancelAll; static but assigned
     * by the constructor, so it is null until the first instance exists.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Client used only by onAsyncPOST_Log.
     */
    private static OkHttpClient logOkhttoClient;
    /**
     * Log tag for the executor tasks; onAsyncGET has a parameter also named tag, which is why its
     * task reads OkHttpConnectionManager.this.tag.
     */
    private String tag = "ZYNTAG";
    /**
     * Taken from PlayerKit when getInstance first builds the instance; the interceptors call its
     * getters again for every request rather than copying the values when the client is built.
     */
    private static InitParamEntity initParamEntity;

    /**
     * getInstance assigns initParamEntity just before calling this, so the throw means PlayerKit
     * returned null; both client builders below read the entity, hence the check comes first.
     */
    private OkHttpConnectionManager() {
        if (initParamEntity == null) {
            throw new RuntimeException("initParamEntity not init");
        }
        initOkhttpClient();
        initLogOkhttpClient();//初始化log请求类

        // One worker thread: each auth GET and token-refresh POST blocks it inside call.execute(),
        // so a slow request delays every request queued behind it.
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 获取单例
     */
    static synchronized OkHttpConnectionManager getInstance() {
        // Only the first successful call reads PlayerKit's init parameters; later calls return the
        // cached instance.
        if (okHttpConnectionManager == null) {
            synchronized (OkHttpConnectionManager.class) {
                if (okHttpConnectionManager == null) {
                    // Must be set before the constructor runs, since the constructor throws when
                    // it is null.
                    initParamEntity = PlayerKit.getInitParamEntity();
                    okHttpConnectionManager = new OkHttpConnectionManager();
                }
            }
        }
        return okHttpConnectionManager;
    }

    /**
     * 初始化okhttpclient
     */

    private void initOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptor that runs once per call, adding these headers on top of those
        // getHeaders put on the request; addHeader appends, so a caller header with the same name
        // is sent twice rather than replaced.
        Interceptor headerInterceptor = chain -> {
            Request original = chain.request();

            // req-id is an MD5 of SysUtils.prodReqId() computed inside the interceptor, so each
            // call gets its own value, and the channel, version and device fields come from
            // initParamEntity at that moment.
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Content-Encoding", "application/json")//拦截之后直接对Header里面任意添加
                    .addHeader("format", "JSON")
                    .addHeader("channel", initParamEntity.getChannel())
                    .addHeader("ver", initParamEntity.getVersionName())
                    .addHeader("xfrom", initParamEntity.getxFrom())
                    .addHeader("udid", initParamEntity.getUdid())
                    .addHeader("req-id", MD5Util.encodeByMD5(SysUtils.prodReqId()))
                    .addHeader("udName", initParamEntity.getUdName())
                    .addHeader("verCode", initParamEntity.getVersionCode());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
        // Defaults are 30 s connect, 30 s read and 60 s write, which onAsyncGET may override per
        // call. Stetho is a network interceptor, so it sees the headers the application
        // interceptor added.
        builder.readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor()) //日志拦截器
                .addInterceptor(headerInterceptor);  //header拦截器
        // A custom DNS is set only when one is supplied; otherwise OkHttp's system resolver is
        // used.
        if (initParamEntity.getDns() != null) {
            builder.dns(initParamEntity.getDns());
        }

        okHttpClient = builder.build();
        // setMaxRequests limits calls started with enqueue; this client's calls are run with
        // execute() on the single executor thread, and that thread is what serialises them.
        okHttpClient.dispatcher().setMaxRequests(1);
    }

    /**
     * 初始化日志使用的okhttpclient
     */
    private void initLogOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Same generic headers as the main client but none of the channel, version or device
        // fields.
        Interceptor headerInterceptor = chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Content-Encoding", "application/json")//拦截之后直接对Header里面任意添加
                    .addHeader("format", "JSON");

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
        builder.readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor()) //日志拦截器
                .addInterceptor(headerInterceptor);  //header拦截器
        if (initParamEntity.getDns() != null) {
            builder.dns(initParamEntity.getDns());
        }

        logOkhttoClient = builder.build();
        // Up to ten log uploads may be in flight at once, because onAsyncPOST_Log uses enqueue.
        logOkhttoClient.dispatcher().setMaxRequests(10);
    }

    /**
     * okhttp Get请求，异步调用
     *
     * @param baseUrl       基地址
     * @param tag           请求标识
     * @param endUrl        请求末尾路径
     * @param headers       头文件
     * @param params        请求参数
     * @param connect_time  连接超时时间
     * @param read_time     读超时时间
     * @param write_time    写超时时间
     * @param netCallBack   请求结果回调接口
     */
    void onAsyncGET(String baseUrl, String tag, final String endUrl, final Map<String, String> headers
            , final Map<String, String> params, int connect_time, int read_time, int write_time, final INetCallBack netCallBack) {
        //获取到参数，与拼好的url，urlBuilder使用

        String finalUrl = null;
        //传入的baseUrl不为空则使用传入的，否则使用默认地址
        finalUrl = (!TextUtils.isEmpty(baseUrl)) ? baseUrl : (initParamEntity != null && initParamEntity.getUrlEntity() != null) ? initParamEntity.getUrlEntity().getUrl() : null;
        // finalUrl above is baseUrl when it is non-empty, else the default UrlEntity address, else
        // null; for example, baseUrl "" with a default configured picks the default, and only that
        // case is logged here.
        if (TextUtils.isEmpty(baseUrl) && initParamEntity != null && initParamEntity.getUrlEntity() != null) {
            Log.d("ZYNTAG", "拿到的默认地址:" + finalUrl);
        }
        // Throws on the caller's thread, before anything is queued, when neither address is
        // available.
        if (TextUtils.isEmpty(finalUrl)) {
            throw new RuntimeException("BaseUrl is empty");
        }
        Log.d("ZYNTAG", "finalUrl-->" + finalUrl);
        // Joined by plain concatenation, so finalUrl should end with '/' and endUrl should have no
        // leading slash; HttpUrl.get throws IllegalArgumentException for a string it cannot parse.
        final HttpUrl.Builder urlBuilder =
                HttpUrl.get(finalUrl + endUrl).newBuilder();
        // Entries with null values are skipped, so a null definition from getAuth is simply left
        // out of the query; the order of parameters follows the map's iteration.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    urlBuilder.addQueryParameter(key, value);
                }
            }
        }

        Request.Builder builder = new Request.Builder().get().url(urlBuilder.build())
                .headers(getHeaders(headers));
        // cancelTag matches this tag with equals, so a request without a tag cannot be cancelled
        // that way.
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }
        final Request request = builder.build();
        Log.d("ZYNTAG", "请求开始" + request.tag());
        Log.d("ZYNTAG", "请求开始地址" + request.url().url().toString());
        if (netCallBack != null) {
            netCallBack.onFeedBack("okhttp 鉴权请求地址-->" + request.url().url().toString());
        }
        final Call call;
        // Any non-zero value switches to a derived client; newBuilder keeps the base client's
        // interceptors, DNS and connection pool. Only positive values are applied, so
        // connect_time=5, read_time=0, write_time=-1 gives a 5 s connect timeout, with read left
        // at 30 s and write at 60 s.
        if (connect_time != 0 || read_time != 0 || write_time != 0) {//如果有一方不为0，则开启自定义设置

            OkHttpClient.Builder client = okHttpClient.newBuilder();
            if (connect_time > 0)
                client.connectTimeout(connect_time, TimeUnit.SECONDS);//设置连接超时
            if (read_time > 0)
                client.readTimeout(read_time, TimeUnit.SECONDS);//设置读超时
            if (write_time > 0)
                client.writeTimeout(write_time, TimeUnit.SECONDS);//设置写超时
            if (netCallBack != null) {
                netCallBack.onFeedBack("okhttp 设置的超时时间为 c-" + connect_time + " r-" + read_time + " w-" + write_time);
            }
            // A new derived client is built for every call that takes this branch.
            call = client.build().newCall(request);
        } else {
            if (netCallBack != null) {
                netCallBack.onFeedBack("okhttp 未设置超时时间");
            }
            call = okHttpClient.newCall(request);
        }

        if (netCallBack != null) {
            netCallBack.onFeedBack("okhttp 开始请求");
        }
        //当前任务加入单线程队列执行
        pendingCalls.add(call);
        // The call was added to pendingCalls before it is queued, so cancelTag can find it while
        // it waits for the worker thread; the finally block removes it whatever the outcome.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //执行该方法回调onStart，但无法获取到call对象
                    if (netCallBack != null) {
                        // onStart receives the full URL with its query string but not the Call.
                        netCallBack.onStart(urlBuilder.toString());
                    }
                    // Blocks the executor thread until response headers arrive or an IOException,
                    // such as a timeout, occurs; HTTP error statuses still take the success path.
                    Response response = call.execute();
                    Log.d(OkHttpConnectionManager.this.tag, "--->response.code() = " + response.code());
                    Log.d(OkHttpConnectionManager.this.tag, "--->3 isCanceled" + call.isCanceled());
                    Log.d(OkHttpConnectionManager.this.tag, "--->4 isExecuted" + call.isExecuted());
                    Log.d(OkHttpConnectionManager.this.tag, "--->onResponse-- " + call.request().url().url().toString()); //提交成功之前的最后一次的地址
                    // With a callback, the response passes to onSuccess, which has to read or
                    // close it; without one it is closed here to release the connection.
                    if (netCallBack != null) {
                        netCallBack.onFeedBack("okhttp 鉴权请求成功");
                        netCallBack.onSuccess(call, response);
                    } else {
                        response.close();
                    }
                } catch (IOException e) {
                    // A call cancelled before or during execution fails here with an IOException,
                    // and call.isCanceled() lets checkException report it as a cancellation.
                    ThrowableExtension.printStackTrace(e);
                    Log.d(OkHttpConnectionManager.this.tag, "--->1 isCanceled " + call.isCanceled());
                    Log.d(OkHttpConnectionManager.this.tag, "--->2 isExecuted " + call.isExecuted());
                    Log.d(OkHttpConnectionManager.this.tag, "--->onFailure-- " + call.request().url().url().toString());
                    if (netCallBack != null) {
                        netCallBack.onFailure(call, e);
                        netCallBack.onFeedBack("okhttp 鉴权请求失败--> 失败原因：" + e.toString());
                    }
                } finally {
                    pendingCalls.remove(call);
                }
            }
        });
    }

    /**
     * 日志信息发送请求
     *
     * @param baseUrl     基础url
     * @param endUrl      剩下的url
     * @param postBody    post请求的实体体
     * @param headers     请求所需的头文件
     * @param netCallBack 请求结果回调
     */
    void onAsyncPOST_Log(String baseUrl, String endUrl, String postBody, final Map<String, String> headers, final INetCallBack netCallBack) {

        // Unlike onAsyncGET, there is no fallback to the default address.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is empty");
        }

        // postBody is sent as JSON text with a UTF-8 charset.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, postBody);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(body)
                .url(baseUrl + endUrl);

        // A null or empty header map leaves the request without caller headers; the interceptor's
        // generic headers are added either way.
        if (headers != null && !headers.isEmpty()) {
            requestBuilder.headers(getHeaders(headers));
        }

        Request request = requestBuilder.build();

        // enqueue hands the call to the log client's dispatcher, so these callbacks run on
        // OkHttp's threads rather than the single executor, and never wait behind auth requests.
        logOkhttoClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                netCallBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                netCallBack.onSuccess(call, response);
            }
        });
    }

    /**
     * Okhttp异步POST请求tokenRefresh接口使用
     *
     * @param endUrl      后续url的请求地址
     * @param postBody    实体数据
     * @param headers     请求头文件
     * @param tag         请求标识
     * @param netCallBack 回调结果
     */
    void onAsyncPOST(final String endUrl, String postBody, final Map<String, String> headers, String tag, final INetCallBack netCallBack) {
        // These checks throw on the caller's thread before anything is queued; the base address
        // always comes from the init parameters here.
        if (initParamEntity == null) {
            throw new RuntimeException("initParamEntity is null");
        } else if (initParamEntity.getUrlEntity() == null) {
            throw new RuntimeException("UrlEntity is null");
        } else {
            String baseUrl = initParamEntity.getUrlEntity().getUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                throw new RuntimeException("baseurl is empty");
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, postBody);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.post(body)
                    .url(baseUrl + endUrl);

            if (headers != null && !headers.isEmpty()) {
                requestBuilder.headers(getHeaders(headers));
            }
            // refreshToken passes the tag "AUTH", so cancelAuth can also cancel a refresh.
            if (!TextUtils.isEmpty(tag)) {
                requestBuilder.tag(tag);
            }
            final Request request = requestBuilder.build();
            if (netCallBack != null) {
                netCallBack.onFeedBack("okhttp refreshToken请求地址-->" + request.url().url().toString());
            }
            // Uses the main client with its default timeouts and shares the executor with
            // onAsyncGET, so a refresh waits behind any auth request already queued.
            final Call call = okHttpClient.newCall(request);
            pendingCalls.add(call);

            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //执行该方法回调onStart，但无法获取到call对象
                        if (netCallBack != null) {
                            netCallBack.onStart(request.url().url().toString());
                        }
                        Response response = call.execute();
                        if (netCallBack != null) {
                            netCallBack.onFeedBack("okhttp refreshToken成功");
                            netCallBack.onSuccess(call, response);
                        } else {
                            // Closed when no callback will consume it.
                            response.close();
                        }
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        if (netCallBack != null) {
                            netCallBack.onFailure(call, e);
                            netCallBack.onFeedBack("okhttp refreshToken失败-->" + " 失败原因" + e.toString());
                        }
                    } finally {
                        pendingCalls.remove(call);
                    }
                }
            });
        }
    }

    /**
     * 配置请求头文件
     */
    private Headers getHeaders(Map<String, String> headers) {
        // Builds a fresh header set and drops entries whose value is null; a null map gives empty
        // headers. Headers.Builder.add throws IllegalArgumentException for a name or value with
        // illegal characters.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                    headerBuilder.add(key, value);
                }
            }
        }
        return headerBuilder.build();
    }

    /**
     * 停止请求
     */
    boolean cancelTag(Object tag) {
        // Searches OkHttp's queued calls, then its running calls, then calls still waiting in the
        // executor. It cancels only the first match and returns true, so a second request with the
        // same tag needs another call. Returns false for a null tag or before the client exists.
        if (tag == null) return false;
        if (okHttpClient == null) return false;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                Log.e("PlayerKitController", "tag->" + tag);
                call.cancel();
                return true;
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                Log.e("PlayerKitController", "tag2->" + tag);
                call.cancel();
                return true;
            }
        }
        // Iterating a synchronizedSet requires holding its lock; otherwise the executor's add and
        // remove could cause a ConcurrentModificationException.
        synchronized (pendingCalls) {
            for (Call call : pendingCalls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 停止全部请求
     */
    void cancelAll() {
        // Cancels every call the main client's dispatcher reports as queued or running; the log
        // client's calls are left alone.
        if (okHttpClient == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

}
