package com.zalnenia.client.phone.utils.dlna;

import android.content.Context;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's wrapper of the Lelink screen-casting SDK, which this build does not have:
 * no casting device is found on this host, so a search finds nothing (DlnaCastManager's countdown
 * then reports "no device") and nothing can be connected or played.
 */
public class ServiceHelper {

    private static ServiceHelper instance;

    private IUpdateListener updateListener;

    public static synchronized ServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceHelper();
        }
        return instance;
    }

    public void setUpdateListener(IUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setConnectListener(IConnectListener connectListener) {
    }

    public void startBrowse(int type) {
        if (updateListener != null) {
            updateListener.onUpdateText("browse: no casting device on this host");
        }
    }

    public void stopBrowse() {
    }

    public List<LelinkServiceInfo> getBrowseDevices() {
        return new ArrayList<>();
    }

    public List<LelinkServiceInfo> getConnectedDevices() {
        return new ArrayList<>();
    }

    public void connect(LelinkServiceInfo service) {
        // 12: 连接失败
        if (updateListener != null) {
            updateListener.onStateChanged(12, "无法连接投屏设备");
        }
    }

    public void disconnect(LelinkServiceInfo service) {
    }

    public void play(String url, String title, int mediaType, String sourceId) {
    }

    public void resume() {
    }

    public void stopPlay() {
    }
}
