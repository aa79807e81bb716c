/*
 * Queues and runs video downloads, each identified by a vid and its auth. addAuth registers a task
 * and its target file. startTask either takes one of maxConcurrent slots or parks the task in
 * waitingTasks, and a named background thread then streams the HTTP body into the file, resuming
 * from the bytes already on disk. The monitor of activeTasks guards both the active and the
 * waiting list, so slot counts stay consistent across UI and worker threads. Every task that
 * leaves the active set passes through finish, which gives the freed slot to the earliest-queued
 * waiting task.
 */
package com.zalnenia.client.phone.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.zalnenia.library.utils.Base64Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 视频下载器：管理下载任务队列，按vid和下载授权把视频下载到vod目录（断点续传）。
 * 下载授权（playDownV5的playAuth）是视频地址的Base64；同时下载的个数不超过maxConcurrent，其余任务等待。
 * 回调都在主线程。
 */
public class VideoDownloader {

    private static VideoDownloader instance;

    /**
     * Every added task stays here until removeTask; stopping or finishing a task does not drop it.
     */
    private final ConcurrentLinkedQueue<DownloadTask> mediaInfoList = new ConcurrentLinkedQueue<>();
    /**
     * Tasks currently holding a download slot; its monitor also guards waitingTasks, which has no
     * lock of its own.
     */
    private final List<DownloadTask> activeTasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
    private final List<DownloadTask> waitingTasks = new ArrayList<>();
    /**
     * post targets this handler, so callbacks fired from worker threads run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient httpClient = new OkHttpClient();
    private DownloadCallback callback;
    private String downloadDir;
    private String vodDir;
    private String accessKeyId;
    /**
     * The default of 1 runs tasks one after another.
     */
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
     * 正在下载的任务
     */
    public List<DownloadTask> getActiveTasks() {
        return activeTasks;
    }

    /**
     * 按授权添加任务，准备好后交给回调的onTasksRestored决定是否开始
     */
    public void addAuth(VidAuth vidAuth) {
        DownloadTask task = new DownloadTask(vidAuth.getVid(), vidAuth);
        // With vodDir unset the path is relative, e.g. "abc.mp4" for vid "abc"; download fails
        // such a task if vodDir is still empty when it runs.
        task.setSavePath(new File(vodDir == null ? "" : vodDir, vidAuth.getVid() + ".mp4").getPath());
        mediaInfoList.add(task);
        if (callback != null) {
            // These two callbacks run on the caller's thread, not through the main handler.
            callback.onTaskAdded(task);
            callback.onTasksRestored(Collections.singletonList(task));
        }
    }

    public void startTask(final DownloadTask task) {
        synchronized (activeTasks) {
            // When all slots are taken the task is parked; the contains check stops a second
            // startTask on the same task from queueing it twice.
            if (activeTasks.size() >= maxConcurrent) {
                task.setStatus(DownloadTask.DownloadStatus.Wait);
                if (!waitingTasks.contains(task)) {
                    waitingTasks.add(task);
                }
                if (callback != null) {
                    callback.onTaskWaiting(task);
                }
                return;
            }
            // A task handed a slot by finish is still on the waiting list, so it is removed there
            // too.
            waitingTasks.remove(task);
            activeTasks.add(task);
        }
        task.setStatus(DownloadTask.DownloadStatus.Start);
        if (callback != null) {
            callback.onTaskStarted(task);
        }
        // Each started task gets its own thread; maxConcurrent, not a pool, limits how many run at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }, "VideoDownloader").start();
    }

    public void restartTask(DownloadTask task, int percent) {
        startTask(task);
    }

    public void stopTask(DownloadTask task) {
        // Stop is set before finish so the worker thread sees a non-Start status on its next chunk
        // and returns without writing or reporting.
        task.setStatus(DownloadTask.DownloadStatus.Stop);
        finish(task);
        if (callback != null) {
            callback.onTaskStopped(task);
        }
    }

    public void removeTask(DownloadTask task) {
        task.setStatus(DownloadTask.DownloadStatus.Stop);
        finish(task);
        mediaInfoList.remove(task);
        if (task.getSavePath() != null) {
            // With the file gone, a later start of the same task downloads from byte 0.
            new File(task.getSavePath()).delete();
        }
        if (callback != null) {
            callback.onTaskDeleted(task);
        }
    }

    /**
     * 下载线程：从已下载的长度续传，进度按百分比回调，完成后开始下一个等待的任务
     */
    private void download(final DownloadTask task) {
        // The play-auth string is Base64-decoded into the download URL; a result not starting with
        // "http" counts as no address.
        String url = task.getAuth() == null ? null : Base64Utils.decodeStr(task.getAuth().getPlayAuth());
        if (TextUtils.isEmpty(vodDir) || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            fail(task, "no download address for the auth");
            return;
        }
        File file = new File(task.getSavePath());
        try {
            file.getParentFile().mkdirs();
            // Resume point is the existing file length, e.g. 1,000,000 bytes on disk sends "Range:
            // bytes=1000000-".
            long done = file.exists() ? file.length() : 0;
            Request request = new Request.Builder().url(url).header("Range", "bytes=" + done + "-").build();
            try (Response response = httpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(task, "HTTP " + response.code());
                    return;
                }
                // A plain 200 means the server ignored the range and sent the whole file, so
                // writing restarts at 0 and setLength(0) truncates the old bytes.
                if (response.code() != 206) {
                    done = 0;
                }
                // contentLength is the remaining length, so the total is offset plus remainder,
                // e.g. 1,000,000 + 4,000,000 = 5,000,000.
                task.setFileSize(done + body.contentLength());
                try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                    out.setLength(done);
                    out.seek(done);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // Any status other than Start ends the thread silently; stopTask and
                        // removeTask have already called finish.
                        if (task.getStatus() != DownloadTask.DownloadStatus.Start) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        done += len;
                        // Percent is of the whole file, e.g. 2,500,000 of 5,000,000 gives 50; only
                        // changes are posted, and 100 is left for the completion path.
                        final int percent = task.getFileSize() > 0 ? (int) (done * 100 / task.getFileSize()) : 0;
                        if (percent != task.getProgress() && percent < 100) {
                            task.setProgress(percent);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onTaskProgress(task, percent);
                                }
                            });
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IO error after a stop or remove is reported only if the task still counts as
            // started.
            if (task.getStatus() == DownloadTask.DownloadStatus.Start) {
                fail(task, e.toString());
            }
            return;
        }
        // The stream can end normally after a stop; this keeps a stopped task from being marked
        // complete.
        if (task.getStatus() != DownloadTask.DownloadStatus.Start) {
            return;
        }
        task.setProgress(100);
        task.setStatus(DownloadTask.DownloadStatus.Complete);
        finish(task);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onTaskCompleted(task);
            }
        });
    }

    /**
     * Marks the task Error, frees its slot and reports on the main thread with
     * ERROR_SERVER_VOD_UNKNOWN and the vid.
     */
    private void fail(final DownloadTask task, final String message) {
        task.setStatus(DownloadTask.DownloadStatus.Error);
        finish(task);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onTaskError(task, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, message, task.getVid());
            }
        });
    }

    /**
     * 任务不再下载：让出位置给下一个等待的任务
     */
    private void finish(DownloadTask task) {
        DownloadTask next = null;
        synchronized (activeTasks) {
            waitingTasks.remove(task);
            // Only a task that really held a slot promotes a waiter, so finishing a waiting or
            // already finished task starts nothing extra.
            if (activeTasks.remove(task) && !waitingTasks.isEmpty()) {
                next = waitingTasks.remove(0);
            }
        }
        if (next != null) {
            final DownloadTask nextTask = next;
            // startTask runs later on the main thread, outside the lock, and checks the slot count
            // again itself.
            post(new Runnable() {
                @Override
                public void run() {
                    startTask(nextTask);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        // With no callback set the runnable is dropped, including the deferred startTask from
        // finish.
        if (callback != null) {
            mainHandler.post(runnable);
        }
    }
}
