/*
 * Holds the changing state of one video download while the downloader moves it through its
 * lifecycle. A new task starts in Wait with progress 0, no save path and size 0. Its progress,
 * path, size and status setters are package-private, so only classes in this package change them.
 */
package com.zalnenia.client.phone.utils.download;

import com.aliyun.player.source.VidAuth;

/**
 * 一个视频下载任务的状态：vid、授权、进度、保存路径、文件大小和下载状态
 */
public class DownloadTask {

    public enum DownloadStatus {
        Wait, Start, Stop, Complete, Error
    }

    private final String vid;
    private VidAuth auth;
    private int progress;
    private String savePath;
    private long fileSize;
    /**
     * Wait is the initial state, and a task goes back to it when it is queued behind the
     * concurrency limit.
     */
    private DownloadStatus status = DownloadStatus.Wait;

    public DownloadTask(String vid, VidAuth auth) {
        this.vid = vid;
        this.auth = auth;
    }

    public String getVid() {
        return vid;
    }

    /**
     * 没有解析到媒体信息时以vid作标题
     */
    public String getTitle() {
        return vid;
    }

    public VidAuth getAuth() {
        return auth;
    }

    public void setAuth(VidAuth auth) {
        this.auth = auth;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSavePath() {
        return savePath;
    }

    void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
