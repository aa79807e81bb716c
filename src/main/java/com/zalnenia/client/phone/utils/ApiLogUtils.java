/*
 * Collects API call log records, uploads them to the log server through LogRetrofitManager, and
 * keeps them in a greenDAO table when sending is not possible. cacheLog buffers records in memory
 * and sends each full batch of BATCH_SIZE; if the device is offline or the send fails, the batch
 * is written to the table instead. flushCache writes whatever is still buffered straight to the
 * table. syncLogs later drains the table in batches, deleting each batch once the server accepts
 * it. The instance registers itself as the HTTP error listener before sending, and
 * logErrorCallback reacts to server codes by refreshing the launch token or emptying the table.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenApiLogEntity;
import com.zalnenia.client.phone.greendao.gen.GreenApiLogEntityDao;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.LaunchConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.ApiLogEntity;
import com.zalnenia.library.http.LogRetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ApiLogUtils implements LogRetrofitManager.HttpErrorCallBack {

    /**
     * Lazily created singleton. The double-checked locking in getInstance relies on this field
     * being volatile.
     */
    private static volatile ApiLogUtils instance;

    /**
     * Used as the in-memory flush threshold in cacheLog, as the row limit in queryBatch, and in
     * sendCachedLogs to decide whether another round is needed.
     */
    private static final int BATCH_SIZE = 20;// 每次发送的条目数

    private GreenApiLogEntityDao dao;

    public ApiLogUtils() {
        // Takes the DAO from the application's DaoSession, so the application object must already
        // be set up with its database before the first getInstance call.
        this.dao = ZalneNiaApplication.getInstance().getDaoSession().getGreenApiLogEntityDao();
    }

    public static ApiLogUtils getInstance() {
        if (instance == null) {
            synchronized (ApiLogUtils.class) {
                if (instance == null) {
                    instance = new ApiLogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The caller passes the same records twice: once as API entities to send and once as the table
     * rows they came from, which are used only if the send fails.
     */
    public void upload(List<ApiLogEntity> apiLogEntityList, List<GreenApiLogEntity> retrofitLogEntityList) {
        if (apiLogEntityList == null || apiLogEntityList.size() == 0) {
            return;
        }
        // Registering as the listener is what routes server error codes to logErrorCallback.
        // Nothing is sent while the network is unavailable, and the rows are left untouched.
        LogRetrofitManager.getInstance().setListener(this);
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance()))
            sendApiLogs(apiLogEntityList, retrofitLogEntityList);
    }

    // 将数据库数据发送
    private void sendApiLogs(List<ApiLogEntity> mApiLogEntityList, final List<GreenApiLogEntity> mRetrofitLogEntityList) {
        LogRetrofitManager.getInstance().sendApiLog(
                mApiLogEntityList,
                new ZalneniaObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleResult((HttpResult<String>) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    public void handleResult(HttpResult<String> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult == null) {
                            return;
                        }
                        // A successful reply deletes every row whose IsSend is 1, not only the
                        // rows passed to upload.
                        if (httpResult.isSuccess()) {
                            deleteSentLogs();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 修改数据发送状态
                        markSendStatus(mRetrofitLogEntityList, 0);
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    // 修改数据发送状态
    private void markSendStatus(List<GreenApiLogEntity> retrofitLogEntityList, int isSend) {
        // Writes each row back with its own update call, so the list must hold rows that are
        // already stored in the table.
        for (int i = 0; i < retrofitLogEntityList.size(); i++) {
            retrofitLogEntityList.get(i).setIsSend(isSend);
            dao.update(retrofitLogEntityList.get(i));
        }
    }

    // 删除数据库已发送数据
    public void deleteSentLogs() {
        QueryBuilder<GreenApiLogEntity> queryBuilder =
                dao.queryBuilder().where(GreenApiLogEntityDao.Properties.IsSend.eq(1));
        DeleteQuery<GreenApiLogEntity> deleteQuery = queryBuilder.buildDelete();
        // Runs as a single bulk SQL delete. Any entity objects still held in memory stay attached
        // to the DAO session.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    // 数据库查询未发送数据
    public List<GreenApiLogEntity> getUnsentLogs() {
        Query<GreenApiLogEntity> greenApiLogEntityQuery =
                dao.queryBuilder().where(GreenApiLogEntityDao.Properties.IsSend.eq(0)).build();
        return greenApiLogEntityQuery.list();
    }

    // 查询数据库中 batch_size 条数据
    private List<GreenApiLogEntity> queryBatch() {
        int limit = BATCH_SIZE;
        // Has no filter and no ordering, so it returns up to 20 rows of any send status in
        // whatever order the DAO query yields them.
        return dao.queryBuilder().limit(limit).build().list();
    }

    /**
     * 上传记录的日志
     * 1.数据分批 只上传 BATCH_SIZE 设置的数量
     * 2.如果上传成功，删除数据。
     */
    public void syncLogs() {
        LogRetrofitManager.getInstance().setListener(this);
        // When offline, nothing is queried and the stored rows wait for the next syncLogs call.
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
            uploadPendingLogs();
        }
    }

    /**
     * 发送数据
     */
    private void uploadPendingLogs() {
        // The table is read on the shared single-thread log database executor, and the result is
        // handled on the main thread, where the network call is started.
        Observable.create(new ObservableOnSubscribe<List<GreenApiLogEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GreenApiLogEntity>> e) throws Exception {
                List<GreenApiLogEntity> batch = queryBatch();
                e.onNext(batch);
            }
        }).subscribeOn(Schedulers.from(SysUtil.getSingleThreadExecutorLogDB()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GreenApiLogEntity>>() {
                    @Override
                    public void accept(List<GreenApiLogEntity> batch) throws Exception {
                        // An empty batch means the table has been drained, which ends the chain of
                        // rounds started by syncLogs.
                        if (batch == null || batch.size() == 0) {
                            return;
                        }
                        sendCachedLogs(batch);
                    }
                });
    }

    /**
     * 发送数据库中缓存的数据
     */
    private void sendCachedLogs(final List<GreenApiLogEntity> entities) {
        LogRetrofitManager.getInstance().sendApiLog(
                convertToApiLogs(entities),
                new ZalneniaObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleResult((HttpResult<String>) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }

                    public void handleResult(HttpResult<String> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult == null) {
                            return;
                        }
                        if (httpResult.isSuccess()) {
                            // Deletes exactly the rows that were sent. If the reply fails or an
                            // error occurs, they stay in the table and are retried on a later
                            // sync.
                            dao.deleteInTx(entities);
                            // A full batch of 20 suggests more rows may remain, so another round
                            // is queued. For example, 45 stored rows are sent as 20, 20 and then
                            // 5, and the chain stops after the batch of 5.
                            if (entities.size() >= BATCH_SIZE)
                                uploadPendingLogs();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });

    }

    /**
     * In-memory buffer filled by cacheLog and drained both there and in flushCache. Both methods
     * are synchronized on this instance, so they never run at the same time.
     */
    private ConcurrentLinkedQueue<GreenApiLogEntity> cache = new ConcurrentLinkedQueue<>();
    /**
     * Counts the offers made since the last drain. It is reset to 0 after each drain, so a send
     * fires on every 20th call.
     */
    private int cacheCount = 0;

    // 缓存日志，满一批后发送
    public synchronized void cacheLog(GreenApiLogEntity entity, boolean isWriteToDb) {
        cache.offer(entity);
        cacheCount++;

        if (cacheCount < BATCH_SIZE) {
            return;
        }
        List<GreenApiLogEntity> cachedEntities = new ArrayList<>();
        if (!cache.isEmpty()) {
            LogUtil.LogI("ApiLogUtils", "cache 插入数据");
            // ConcurrentLinkedQueue iterators stay usable while elements are removed, so the
            // buffer can be copied and emptied in one pass.
            for (GreenApiLogEntity entityTemp : cache) {
                cachedEntities.add(entityTemp);
                cache.remove(entityTemp);
            }
        }
        cacheCount = 0;
        sendIfOnline(cachedEntities);
    }

    /**
     * Persists the partial batch rather than sending it. For example, 7 buffered records become 7
     * rows in the table, whatever the network state, and wait for syncLogs.
     */
    public synchronized void flushCache() {
        List<GreenApiLogEntity> cachedEntities = new ArrayList<>();
        if (!cache.isEmpty()) {
            LogUtil.LogI("ApiLogUtils", "cache 插入数据");
            for (GreenApiLogEntity entityTemp : cache) {
                cachedEntities.add(entityTemp);
                cache.remove(entityTemp);
            }
        }
        cacheCount = 0;
        saveToDb(cachedEntities);
    }

    private void sendIfOnline(List<GreenApiLogEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        LogRetrofitManager.getInstance().setListener(this);
        // When online, the batch is sent directly and falls back to the table only if the send
        // fails. When offline, it goes straight to the table.
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance()))
            sendOrSave(entities);
        else
            saveToDb(entities);
    }

    private void sendOrSave(final List<GreenApiLogEntity> entities) {
        LogRetrofitManager.getInstance().sendApiLog(
                convertToApiLogs(entities),
                new ZalneniaObserver() {
                    @Override
                    public void onNext(Object value) {
                        handleResult((HttpResult<String>) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }

                    public void handleResult(HttpResult<String> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult == null) {
                            return;
                        }
                        // A successful reply leaves nothing behind: these records were never
                        // stored, so there is nothing to delete.
                        if (!httpResult.isSuccess()) { // 发送失败则存储到本地数据库
                            saveToDb(entities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is handled like a rejected reply, so the batch is kept
                        // for a later syncLogs.
                        saveToDb(entities);
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    private void saveToDb(List<GreenApiLogEntity> entities) {
        Log.d("ApiLogUtils", "save到数据库，不超过200条");
        // Caps the table's size by clearing it completely once it holds 200 rows or more. For
        // example, with 205 rows stored, all are deleted first and then the new batch of up to 20
        // is inserted.
        if (dao.count() >= 200) {
            dao.deleteAll();
        }
        dao.insertInTx(entities);
    }

    /**
     * Copies each table row field by field into the API entity, in the constructor's order. An
     * empty input gives an empty list.
     */
    public List<ApiLogEntity> convertToApiLogs(List<GreenApiLogEntity> greenEntities) {
        List<ApiLogEntity> logEntities = new ArrayList<>();
        for (GreenApiLogEntity entity : greenEntities) {
            ApiLogEntity logEntity = new ApiLogEntity(
                    entity.getType(),
                    entity.getUuid(),
                    entity.getUrl(),
                    entity.getMethod(),
                    entity.getHttp_result(),
                    entity.getHttp_status(),
                    entity.getHttp_error(),
                    entity.getStart_time(),
                    entity.getEnd_time(),
                    entity.getExtra(),
                    entity.getXfrom(),
                    entity.getApp_ver(),
                    entity.getDevice_id(),
                    entity.getUTag());
            logEntities.add(logEntity);
        }
        return logEntities;
    }

    private void fetchLaunchToken(String deviceId) {
        LogRetrofitManager.getInstance().getLaunchToken(deviceId, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                // The observer's value is cast to String and treated as the new launch token.
                handleToken((String) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void handleToken(String launchToken) {
                super.onNext(launchToken);
                saveToken(launchToken);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void saveToken(String token) {
        // A null or empty token is ignored, which leaves the launch config as it was left by the
        // clear in logErrorCallback.
        if (!TextUtils.isEmpty(token)) {
            LaunchConfig.getInstance(ZalneNiaApplication.getInstance()).setToken(token);
        }
    }

    @Override
    public void logErrorCallback(int errorCode, String errorMsg) {
        // This runs because each send path sets this instance as the listener. Codes 401001 and
        // 401002 clear the launch config and fetch a new token using the stored device id. Code
        // 400001 deletes every stored log row. Any other code is ignored.
        if (401001 == errorCode || 401002 == errorCode) {
            // 重新获取token
            LaunchConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
            String deviceId = DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId();
            fetchLaunchToken(deviceId);
        } else if (400001 == errorCode) {
            dao.deleteAll();
        }
    }
}
