/*
 * Sends one screen-casting log entity to the log server through LogRetrofitManager and records
 * each step, including the server's success flag or the error, in the FeedBackUtil log with a
 * "LogReporter: " prefix.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.DlnaLogEntity;
import com.zalnenia.library.http.LogRetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.FeedBackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏日志上报
 */
public class LogReporter {

    private static LogReporter instance;

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    public void report(DlnaLogEntity entity) {
        saveLog("report: " + entity);
        // sendScreenLog takes a list, so the single entity is wrapped in a one-item list.
        List<DlnaLogEntity> list = new ArrayList<>();
        list.add(entity);
        LogRetrofitManager.getInstance().sendScreenLog(list, new ZalneniaObserver<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> result) {
                super.onNext(result);
                // A null result is skipped; only the success flag is logged, not the payload.
                if (result != null) {
                    saveLog("report: " + result.isSuccess());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is only logged; the entity is not sent again.
                saveLog("report onError e: " + e.toString());
            }
        });
    }

    private void saveLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("LogReporter: " + log);
    }
}
