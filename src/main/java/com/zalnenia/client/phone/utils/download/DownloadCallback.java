/*
 * Listener for download task events: per-task added, started, waiting, progress, file progress,
 * error, stopped, completed and deleted calls, plus one call with the restored task list and one
 * when everything is deleted.
 */
package com.zalnenia.client.phone.utils.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

public interface DownloadCallback {

    void onTaskAdded(DownloadTask task);

    void onTaskProgress(DownloadTask task, int position);

    void onTaskError(DownloadTask task, ErrorCode errorCode, String message, String requestId);

    void onTasksRestored(List<DownloadTask> tasks);

    void onTaskStarted(DownloadTask task);

    void onFileProgress(DownloadTask task);

    void onTaskWaiting(DownloadTask task);

    void onTaskCompleted(DownloadTask task);

    void onTaskDeleted(DownloadTask task);

    void onTaskStopped(DownloadTask task);

    void onAllDeleted();
}
