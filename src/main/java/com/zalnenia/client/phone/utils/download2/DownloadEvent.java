/*
 * Downloads one song as a Runnable, resuming from the bytes already in its file, and copies
 * status, sizes and percent into the stored download record after each change. parse builds an
 * event from a stored record, insertDb marks it waiting, and run downloads it. cancel and a pause
 * through setDownloadStatus act directly when no download thread is running; otherwise they only
 * set a flag that the running loop checks on each chunk. The running flag therefore decides which
 * path does the cleanup and the dispatcher notification.
 */
package com.zalnenia.client.phone.utils.download2;

import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一首歌的下载任务：在线程池里断点续传下载到保存目录，状态和进度存入下载记录，并通过调度器通知监听者。
 * 状态：1等待中，2正在下载，5已完成，6已暂停（出错的任务也停在暂停状态，可重新开始）；-1表示恢复中的任务
 */
public class DownloadEvent implements Runnable {

    static final int STATUS_WAIT = 1;
    static final int STATUS_DOWNLOADING = 2;
    static final int STATUS_FINISH = 5;
    static final int STATUS_PAUSE = 6;

    private String id;
    private String url;
    private String saveDirPath;
    private String fileName;
    /**
     * volatile because a pause is set from another thread and read by the download loop on each
     * chunk.
     */
    private volatile int downloadStatus;
    /**
     * Total file size in bytes; 0 when the server gives no content length.
     */
    private long toolSize;
    private long completedSize;
    private int percent;
    private Downloadable downloadableEntity;
    private OkHttpClient httpClient;
    private volatile boolean cancelled;
    private volatile boolean running;

    public static DownloadEvent parse(GreenDownloadMusicEntity entity) {
        DownloadEvent event = new DownloadEvent();
        event.id = entity.getDownloadId();
        event.url = entity.getUrl();
        event.saveDirPath = entity.getSaveDirPath();
        event.fileName = entity.getFileName();
        // Null fields in the record become 0.
        event.downloadStatus = entity.getDownloadStatus() == null ? 0 : entity.getDownloadStatus();
        event.toolSize = entity.getToolSize() == null ? 0 : entity.getToolSize();
        event.completedSize = entity.getCompletedSize() == null ? 0 : entity.getCompletedSize();
        event.percent = entity.getPercent();
        event.downloadableEntity = entity;
        return event;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * 暂停一个没在下载的任务时，直接把暂停存入记录并通知；下载中的任务由下载线程处理
     */
    public void setDownloadStatus(int downloadStatus) {
        boolean idle;
        // The status is written and running is read under the same lock as run's start check, so
        // either run sees the pause and returns, or this sees running and leaves the pause to the
        // loop.
        synchronized (this) {
            this.downloadStatus = downloadStatus;
            idle = !running;
        }
        if (downloadStatus == STATUS_PAUSE && idle) {
            persist();
            DownloadManager.getTaskDispatcher().onPause(this);
        }
    }

    public int getPercent() {
        return percent;
    }

    public void setDownloadableEntity(Downloadable downloadableEntity) {
        this.downloadableEntity = downloadableEntity;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * 加入队列：保存（或更新）下载记录为等待中
     */
    public void insertDb() {
        // Always resets to waiting, even for a task that was paused or finished before.
        downloadStatus = STATUS_WAIT;
        DownloadMusicRepository repository = DownloadMusicRepository.getInstance();
        GreenDownloadMusicEntity entity = repository.queryByDownloadId(id);
        // With no stored record, the event's own entity, if it is a record type, is saved as the
        // new record.
        if (entity == null && downloadableEntity instanceof GreenDownloadMusicEntity) {
            entity = (GreenDownloadMusicEntity) downloadableEntity;
        }
        if (entity != null) {
            entity.setUrl(url);
            entity.setSaveDirPath(saveDirPath);
            entity.setFileName(fileName);
            saveState(entity);
        }
        DownloadManager.getTaskDispatcher().onWait(this);
    }

    /**
     * 取消：正在下载时由下载线程删除文件，否则直接删除
     */
    public void cancel() {
        // Set first so a running loop stops at its next chunk and persist stops writing the
        // record.
        cancelled = true;
        if (!running) {
            new File(saveDirPath, fileName).delete();
            DownloadManager.getTaskDispatcher().onCancel(this);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            // A task paused or cancelled while queued returns without touching the file or the
            // dispatcher.
            if (cancelled || downloadStatus == STATUS_PAUSE) {
                return;
            }
            running = true;
            downloadStatus = STATUS_DOWNLOADING;
        }
        DownloadDispatcher dispatcher = DownloadManager.getTaskDispatcher();
        persist();
        dispatcher.onStart(this);
        File file = new File(saveDirPath, fileName);
        try {
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            Request request = new Request.Builder().url(url).header("Range", "bytes=" + done + "-").build();
            try (Response response = httpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(dispatcher, response.code());
                    return;
                }
                // A success other than 206 means the whole file is coming, so writing restarts at
                // 0 and setLength truncates.
                if (response.code() != 206) {
                    done = 0;
                }
                long length = body.contentLength();
                // e.g. 300,000 bytes done plus 700,000 remaining gives 1,000,000; an unknown
                // length leaves 0, so percent stays 0 until completion.
                toolSize = length < 0 ? 0 : done + length;
                try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                    out.setLength(done);
                    out.seek(done);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // break rather than return, so stopped handles cleanup and notification
                        // after the stream closes.
                        if (cancelled || downloadStatus == STATUS_PAUSE) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        done += len;
                        completedSize = done;
                        int newPercent = toolSize > 0 ? (int) (done * 100 / toolSize) : 0;
                        // Record writes and progress events happen only when the whole percent
                        // changes, not on every 8 KB chunk.
                        if (newPercent != percent) {
                            percent = newPercent;
                            persist();
                            dispatcher.onProgress(this);
                        }
                    }
                }
            }
            // Reached when the stream ends or the loop breaks; stopped chooses between cancel,
            // pause and completion.
            if (!stopped(dispatcher, file)) {
                downloadStatus = STATUS_FINISH;
                percent = 100;
                persist();
                dispatcher.onFinish(this);
                OnDownloadCompleteListener completeListener = DownloadManager.getInstance().getCompleteListener();
                if (completeListener != null) {
                    completeListener.onDownloadComplete(this);
                }
            }
        } catch (IOException e) {
            // 暂停全部时线程被中断，也算暂停
            if (!stopped(dispatcher, file)) {
                // -1 marks an IO failure, as opposed to the HTTP code passed for a bad response.
                fail(dispatcher, -1);
            }
        } finally {
            // Cleared in finally so a later cancel or pause of this event is handled directly
            // again.
            running = false;
        }
    }

    /**
     * 下载被取消或暂停时做收尾并通知，返回true
     */
    private boolean stopped(DownloadDispatcher dispatcher, File file) {
        // Cancel wins over pause; the file is deleted and no record is written, because persist
        // skips cancelled tasks.
        if (cancelled) {
            file.delete();
            dispatcher.onCancel(this);
            return true;
        }
        if (downloadStatus == STATUS_PAUSE) {
            persist();
            dispatcher.onPause(this);
            return true;
        }
        return false;
    }

    private void fail(DownloadDispatcher dispatcher, int code) {
        // A failure is stored as paused so the task can be started again.
        downloadStatus = STATUS_PAUSE;
        persist();
        dispatcher.onError(this, code);
    }

    /**
     * 把当前状态和进度写入下载记录（已取消的任务不再写）
     */
    private void persist() {
        if (cancelled) {
            return;
        }
        GreenDownloadMusicEntity entity = DownloadMusicRepository.getInstance().queryByDownloadId(id);
        if (entity != null) {
            saveState(entity);
        }
    }

    private void saveState(GreenDownloadMusicEntity entity) {
        entity.setDownloadStatus(downloadStatus);
        entity.setToolSize(toolSize);
        entity.setCompletedSize(completedSize);
        entity.setPercent(percent);
        DownloadMusicRepository.getInstance().save(entity);
    }
}
