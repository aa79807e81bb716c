package com.zalnenia.playerkit.http;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.http.param.InitParamEntity;
import com.zalnenia.playerkit.utils.MD5Util;
import com.zalnenia.playerkit.utils.SysUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ac;
import okhttp3.ad;
import okhttp3.ae;
import okhttp3.e;
import okhttp3.f;
import okhttp3.u;
import okhttp3.v;
import okhttp3.w;
import okhttp3.x;
import okhttp3.z;

/**
 * <p>
 * OkHttp的管理类，用于执行所需的网络任务
 */

public class OkHttpConnectionManager {

    //单线程任务队列
    private ExecutorService executorService;
    private static OkHttpConnectionManager okHttpConnectionManager;
    private static z okHttpClient;
    private static z logOkhttoClient;
    private String tag = "ZYNTAG";
    private static InitParamEntity initParamEntity;

    private OkHttpConnectionManager() {
        if (initParamEntity == null) {
            throw new RuntimeException("initParamEntity not init");
        }
        initOkhttpClient();
        initLogOkhttpClient();//初始化log请求类

        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 获取单例
     */
    static synchronized OkHttpConnectionManager getInstance() {
        if (okHttpConnectionManager == null) {
            synchronized (OkHttpConnectionManager.class) {
                if (okHttpConnectionManager == null) {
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
        z.a_2 builder = new z.a_2();
        w headerInterceptor = chain -> {
            ac original = chain.request();

            ac.a_2 requestBuilder = original.f()
                    .b("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .b("Accept-Encoding", "*")
                    .b("Connection", "keep-alive")
                    .b("Content-Encoding", "application/json")//拦截之后直接对Header里面任意添加
                    .b("format", "JSON")
                    .b("channel", initParamEntity.getChannel())
                    .b("ver", initParamEntity.getVersionName())
                    .b("xfrom", initParamEntity.getxFrom())
                    .b("udid", initParamEntity.getUdid())
                    .b("req-id", MD5Util.encodeByMD5(SysUtils.prodReqId()))
                    .b("udName", initParamEntity.getUdName())
                    .b("verCode", initParamEntity.getVersionCode());

            ac request = requestBuilder.d();
            return chain.proceed(request);
        };
        builder.b(30, TimeUnit.SECONDS)
                .a(30, TimeUnit.SECONDS)
                .c(60, TimeUnit.SECONDS)
                .b(new StethoInterceptor()) //日志拦截器
                .a(headerInterceptor);  //header拦截器
        if (initParamEntity.getDns() != null) {
            builder.a(initParamEntity.getDns());
        }

        okHttpClient = builder.c();
        okHttpClient.u().a(1);
    }

    /**
     * 初始化日志使用的okhttpclient
     */
    private void initLogOkhttpClient() {
        z.a_2 builder = new z.a_2();
        w headerInterceptor = chain -> {
            ac original = chain.request();

            ac.a_2 requestBuilder = original.f()
                    .b("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .b("Accept-Encoding", "*")
                    .b("Connection", "keep-alive")
                    .b("Content-Encoding", "application/json")//拦截之后直接对Header里面任意添加
                    .b("format", "JSON");

            ac request = requestBuilder.d();
            return chain.proceed(request);
        };
        builder.b(30, TimeUnit.SECONDS)
                .a(30, TimeUnit.SECONDS)
                .c(60, TimeUnit.SECONDS)
                .b(new StethoInterceptor()) //日志拦截器
                .a(headerInterceptor);  //header拦截器
        if (initParamEntity.getDns() != null) {
            builder.a(initParamEntity.getDns());
        }

        logOkhttoClient = builder.c();
        logOkhttoClient.u().a(10);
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
        if (TextUtils.isEmpty(baseUrl) && initParamEntity != null && initParamEntity.getUrlEntity() != null) {
            Log.d("ZYNTAG", "拿到的默认地址:" + finalUrl);
        }
        if (TextUtils.isEmpty(finalUrl)) {
            throw new RuntimeException("BaseUrl is empty");
        }
        Log.d("ZYNTAG", "finalUrl-->" + finalUrl);
        final v.a_2 urlBuilder =
                v.g(finalUrl + endUrl).v();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    urlBuilder.a(key, value);
                }
            }
        }

        ac.a_2 builder = new ac.a_2().a().a(urlBuilder.c())
                .a(getHeaders(headers));
        if (!TextUtils.isEmpty(tag)) {
            builder.a((Object) tag);
        }
        final ac request = builder.d();
        Log.d("ZYNTAG", "请求开始" + request.e());
        Log.d("ZYNTAG", "请求开始地址" + request.a().a().toString());
        if (netCallBack != null) {
            netCallBack.onFeedBack("okhttp 鉴权请求地址-->" + request.a().a().toString());
        }
        final e call;
        if (connect_time != 0 || read_time != 0 || write_time != 0) {//如果有一方不为0，则开启自定义设置

            z.a_2 client = okHttpClient.A();
            if (connect_time > 0)
                client.a(connect_time, TimeUnit.SECONDS);//设置连接超时
            if (read_time > 0)
                client.b(read_time, TimeUnit.SECONDS);//设置读超时
            if (write_time > 0)
                client.c(write_time, TimeUnit.SECONDS);//设置写超时
            if (netCallBack != null) {
                netCallBack.onFeedBack("okhttp 设置的超时时间为 c-" + connect_time + " r-" + read_time + " w-" + write_time);
            }
            call = client.c().newCall(request);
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
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //执行该方法回调onStart，但无法获取到call对象
                    if (netCallBack != null) {
                        netCallBack.onStart(urlBuilder.toString());
                    }
                    ae response = call.b();
                    Log.d(OkHttpConnectionManager.this.tag, "--->response.code() = " + response.c());
                    Log.d(OkHttpConnectionManager.this.tag, "--->3 isCanceled" + call.e());
                    Log.d(OkHttpConnectionManager.this.tag, "--->4 isExecuted" + call.d());
                    Log.d(OkHttpConnectionManager.this.tag, "--->onResponse-- " + call.a().a().a().toString()); //提交成功之前的最后一次的地址
                    if (netCallBack != null) {
                        netCallBack.onFeedBack("okhttp 鉴权请求成功");
                        netCallBack.onSuccess(call, response);
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    Log.d(OkHttpConnectionManager.this.tag, "--->1 isCanceled " + call.e());
                    Log.d(OkHttpConnectionManager.this.tag, "--->2 isExecuted " + call.d());
                    Log.d(OkHttpConnectionManager.this.tag, "--->onFailure-- " + call.a().a().a().toString());
                    if (netCallBack != null) {
                        netCallBack.onFailure(call, e);
                        netCallBack.onFeedBack("okhttp 鉴权请求失败--> 失败原因：" + e.toString());
                    }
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

        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("baseUrl is empty");
        }

        x JSON = x.b("application/json; charset=utf-8");
        ad body = ad.create(JSON, postBody);
        ac.a_2 requestBuilder = new ac.a_2();
        requestBuilder.a(body)
                .a(baseUrl + endUrl);

        if (headers != null && !headers.isEmpty()) {
            requestBuilder.a(getHeaders(headers));
        }

        ac request = requestBuilder.d();

        logOkhttoClient.newCall(request).a(new f() {

            @Override
            public void onFailure(e call, IOException e) {
                netCallBack.onFailure(call, e);
            }

            @Override
            public void onResponse(e call, ae response) {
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
        if (initParamEntity == null) {
            throw new RuntimeException("initParamEntity is null");
        } else if (initParamEntity.getUrlEntity() == null) {
            throw new RuntimeException("UrlEntity is null");
        } else {
            String baseUrl = initParamEntity.getUrlEntity().getUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                throw new RuntimeException("baseurl is empty");
            }

            x JSON = x.b("application/json; charset=utf-8");
            ad body = ad.create(JSON, postBody);
            ac.a_2 requestBuilder = new ac.a_2();
            requestBuilder.a(body)
                    .a(baseUrl + endUrl);

            if (headers != null && !headers.isEmpty()) {
                requestBuilder.a(getHeaders(headers));
            }
            if (!TextUtils.isEmpty(tag)) {
                requestBuilder.a((Object) tag);
            }
            final ac request = requestBuilder.d();
            if (netCallBack != null) {
                netCallBack.onFeedBack("okhttp refreshToken请求地址-->" + request.a().a().toString());
            }
            final e call = okHttpClient.newCall(request);

            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //执行该方法回调onStart，但无法获取到call对象
                        if (netCallBack != null) {
                            netCallBack.onStart(request.a().a().toString());
                        }
                        ae response = call.b();
                        if (netCallBack != null) {
                            netCallBack.onFeedBack("okhttp refreshToken成功");
                            netCallBack.onSuccess(call, response);
                        }
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        if (netCallBack != null) {
                            netCallBack.onFailure(call, e);
                            netCallBack.onFeedBack("okhttp refreshToken失败-->" + " 失败原因" + e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * 配置请求头文件
     */
    private u getHeaders(Map<String, String> headers) {
        u.a_2 headerBuilder = new u.a_2();
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                    headerBuilder.a(key, value);
                }
            }
        }
        u headersBuilder = headerBuilder.a();
        return headersBuilder;
    }

    /**
     * 停止请求
     */
    boolean cancelTag(Object tag) {
        if (tag == null) return false;
        if (okHttpClient == null) return false;
        for (e call : okHttpClient.u().e()) {
            if (tag.equals(call.a().e())) {
                Log.e("PlayerKitController", "tag->" + tag);
                call.c();
                return true;
            }
        }
        for (e call : okHttpClient.u().f()) {
            if (tag.equals(call.a().e())) {
                Log.e("PlayerKitController", "tag2->" + tag);
                call.c();
                return true;
            }
        }
        return false;
    }

    /**
     * 停止全部请求
     */
    void cancelAll() {
        if (okHttpClient == null) return;
        for (e call : okHttpClient.u().e()) {
            call.c();
        }

        for (e call : okHttpClient.u().f()) {
            call.c();
        }
    }

}
