/*
 * Builds and uploads payment log entries. A lazily created singleton gathers device and app
 * details once. sendPayLog2 stamps those onto a PayLogEntity, together with values read fresh on
 * each call, and posts the entity as a one-element list through LogRetrofitManager. Each send and
 * its outcome are also written to FeedBackUtil with a "PayLogUtils: " prefix.
 */
package com.zalnenia.client.phone.utils;

import android.os.Build;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.PayLogEntity;
import com.zalnenia.library.http.LogRetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.DevUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.SysUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PayLogManager {

    private static PayLogManager instance;

    private String typeCode;
    private String appVersion;
    private String deviceModel;
    private String osVersion;
    private String channel;
    private String imei;
    private String udid;

    /**
     * The class lock is taken only while no instance exists; the inner check stops a thread that
     * waited on the lock from creating a second one.
     */
    public static PayLogManager getInstance() {
        if (instance == null) {
            synchronized (PayLogManager.class) {
                if (instance == null) {
                    instance = new PayLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * These values are captured once per process, so later changes to them are not seen; channel
     * is filled from DeviceInfoStore's device id.
     */
    private PayLogManager() {

        typeCode = String.valueOf(1);
        appVersion = SysUtil.getVersion(getApplication());
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = "Android" + Build.VERSION.RELEASE;
        channel = DeviceInfoStore.getInstance(getApplication()).getDeviceId();
        imei = DevUtils.getImei(getApplication());
        udid = DevUtils.getUDID(getApplication());
    }

    private ZalneNiaApplication getApplication() {
        return ZalneNiaApplication.getInstance();
    }

    /**
     * Overwrites the caller's entity fields in place. The token tag, VPN flag, network type and
     * VIP status are read at send time rather than cached.
     */
    public void sendPayLog2(PayLogEntity detail) {
        saveLog("sendPayLog");
        detail.A2 = typeCode;
        detail.A3 = appVersion;
        detail.A4 = deviceModel;
        detail.A5 = osVersion;
        detail.A6 = channel;

        detail.A7 = TokenConfig.getInstance(getApplication()).getUtag();
        detail.A13 = String.valueOf(SysUtil.isVpnUsed());
        detail.A15 = imei;
        detail.A16 = udid;
        detail.A17 = NetworkUtil2.getNetworkType(getApplication());
        detail.A21 = String.valueOf(GreenVipManager.getInstance().getVipStatus());

        Log.i("PayLogUtils", "s = " + detail.toString());
        List<PayLogEntity> list = new ArrayList<>();
        list.add(detail);
        LogRetrofitManager.getInstance().sendPayLog(list, new ZalneniaObserver<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                super.onNext(stringHttpResult);
                // A null result is ignored, so nothing is logged for it.
                if (stringHttpResult == null) {
                    return;
                }
                saveLog("sendPayLog: " + stringHttpResult.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                saveLog("sendPayLog onError e: " + e.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void saveLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("PayLogUtils: " + log);
    }
}
