package com.zalnenia.client.phone.utils.download;

import android.content.Context;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 视频下载器：管理下载任务队列，按vid和播放授权下载阿里云点播视频。
 * Stand-in part: the Aliyun VOD service that turns a vid and play-auth into a media file is not on
 * this host (as in the stand-in player), so every task that starts ends in an error report.
 */
public class VideoDownloader {

    private static VideoDownloader instance;

    private final ConcurrentLinkedQueue<DownloadTask> mediaInfoList = new ConcurrentLinkedQueue<>();
    private final List<DownloadTask> activeTasks = new ArrayList<>();
    private DownloadCallback callback;
    private String downloadDir;
    private String vodDir;
    private String accessKeyId;
    private int maxConcurrent = 1;

    public static synchronized VideoDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDownloader();
        }
        return instance;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setVodDir(String vodDir) {
        this.vodDir = vodDir;
    }

    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    /**
     * STS方式下载用的AccessKeyId，未配置时为null
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }

    public ConcurrentLinkedQueue<DownloadTask> getMediaInfoList() {
        return mediaInfoList;
    }

    /**
     * 正在下载的任务（点播服务不可用，始终为空）
     */
    public List<DownloadTask> getActiveTasks() {
        return activeTasks;
    }

    /**
     * 按授权添加任务并准备下载
     */
    public void addAuth(VidAuth vidAuth) {
        DownloadTask task = new DownloadTask(vidAuth.getVid(), vidAuth);
        mediaInfoList.add(task);
        if (callback != null) {
            callback.onTaskAdded(task);
        }
        fail(task);
    }

    public void startTask(DownloadTask task) {
        fail(task);
    }

    public void restartTask(DownloadTask task, int percent) {
        startTask(task);
    }

    public void stopTask(DownloadTask task) {
        task.setStatus(DownloadTask.DownloadStatus.Stop);
        if (callback != null) {
            callback.onTaskStopped(task);
        }
    }

    public void removeTask(DownloadTask task) {
        mediaInfoList.remove(task);
        if (callback != null) {
            callback.onTaskDeleted(task);
        }
    }

    private void fail(DownloadTask task) {
        task.setStatus(DownloadTask.DownloadStatus.Error);
        if (callback != null) {
            callback.onTaskError(task, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "the Aliyun VOD service is not available", task.getVid());
        }
    }
}
