/*
 * Sends the app's log batches and fetches the log token and log config through one lazily built
 * singleton. Each call maps the server's HttpResult, reporting any error to the listener, then
 * subscribes on io and delivers on the main thread. Token and config calls unwrap the data, and
 * send calls hand the whole result on. The listener is optional and may be set or replaced at any
 * time; it is read when each answer arrives.
 */
package com.zalnenia.library.http;

import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.ApiLogEntity;
import com.zalnenia.library.bean.log.DlnaLogEntity;
import com.zalnenia.library.bean.log.LaunchLogEntity;
import com.zalnenia.library.bean.log.LogConfigEntity;
import com.zalnenia.library.bean.log.PayLogEntity;
import com.zalnenia.library.bean.log.StartPlayEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the app's logs (log/...) to the API host of RetrofitManager, with a client of its own so that
 * the log uploads are not logged as API calls again
 */
public class LogRetrofitManager {

    private static LogRetrofitManager logRetrofitManager;
    private final ApiService apiService;
    /**
     * Null until setListener is called; while null, server errors are passed on to the observer
     * but not reported.
     */
    private HttpErrorCallBack callBack;

    public interface HttpErrorCallBack {
        void logErrorCallback(int errorCode, String errorMsg);
    }

    /**
     * Only a connect timeout is set and no DNS is given, so reads and writes use OkHttp's default
     * timeouts and the system resolver.
     */
    private LogRetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        // The base url is read once here; since the instance is a singleton, later changes to
        // RetrofitManager._http_server do not reach it.
        apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl(RetrofitManager._http_server)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling first at the same time cannot build two clients.
     */
    public static synchronized LogRetrofitManager getInstance() {
        if (logRetrofitManager == null) {
            logRetrofitManager = new LogRetrofitManager();
        }
        return logRetrofitManager;
    }

    public void setListener(HttpErrorCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * DataFunc returns only the data. RxJava 2 rejects a null value from map, so an answer with no
     * data reaches the observer as onError after the error was reported.
     */
    public void getLaunchToken(String udid, ZalneniaObserver<String> observer) {
        apiService.getLaunchToken(udid)
                .map(new DataFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLogConfig(String token, ZalneniaObserver<LogConfigEntity> observer) {
        apiService.getLogConfig(token)
                .map(new DataFunc<LogConfigEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * ResultFunc hands on the whole HttpResult, so the observer can also inspect the error after
     * it has been reported.
     */
    public void sendApiLog(List<ApiLogEntity> list, ZalneniaObserver<HttpResult<String>> observer) {
        apiService.sendApiLog(list)
                .map(new ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void sendLaunchLog(List<LaunchLogEntity> list, ZalneniaObserver<HttpResult<String>> observer) {
        apiService.sendLaunchLog(list)
                .map(new ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void sendPayLog(List<PayLogEntity> list, ZalneniaObserver<HttpResult<String>> observer) {
        apiService.sendPayLog(list)
                .map(new ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void sendScreenLog(List<DlnaLogEntity> list, ZalneniaObserver<HttpResult<String>> observer) {
        apiService.sendScreenLog(list)
                .map(new ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void sendStartPlayLog(List<StartPlayEntity> list, ZalneniaObserver<HttpResult<String>> observer) {
        apiService.sendStartPlayLog(list)
                .map(new ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reports only when the answer carries an error and a listener is set; a successful answer or
     * a missing listener leaves it silent.
     */
    private void reportError(HttpResult<?> result) {
        if (result.getError() != null && callBack != null) {
            callBack.logErrorCallback(result.getError().getCode(), result.getError().getMsg());
        }
    }

    /**
     * Inner, not static, so apply can call reportError and see the listener current at the moment
     * the answer arrives.
     */
    private class DataFunc<T> implements Function<HttpResult<T>, T> {
        @Override
        public T apply(HttpResult<T> result) {
            reportError(result);
            return result.getData();
        }
    }

    private class ResultFunc implements Function<HttpResult<String>, HttpResult<String>> {
        @Override
        public HttpResult<String> apply(HttpResult<String> result) {
            reportError(result);
            return result;
        }
    }
}
