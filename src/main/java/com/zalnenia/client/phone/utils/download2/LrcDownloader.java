/*
 * Lazily created singleton that fetches lyric files over HTTP on a single worker thread and stores
 * them in a fixed directory. downloadLrc queues an LrcDownloadTask. The task builds a file name
 * from the URL and reports an existing file through onPathReady. Otherwise it downloads into a
 * ".tmp" file, resuming from that file's length, then renames it and reports onSuccess or
 * onFailure. Every callback runs on the executor thread, not the caller's.
 */
package com.zalnenia.client.phone.utils.download2;

import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LrcDownloader {
    private static LrcDownloader instance;

    /**
     * With one thread, queued lyric downloads run one at a time in the order they were submitted.
     */
    private final int threadCount = 1;
    private ExecutorService executor;
    private OkHttpClient client;
    private String lrcDir;

    private boolean needsReset;

    private LrcDownloader() {
        init();
    }

    private void init() {
        client = new OkHttpClient();
        executor = Executors.newFixedThreadPool(threadCount);
        lrcDir = FileUtil.getDownLoadFileDir(ZalneNiaApplication.getInstance(), "zalnenia/lrc");
    }

    /**
     * The second null check inside the lock stops two threads that both pass the first check from
     * each building an instance.
     */
    public static LrcDownloader getInstance() {
        if (instance == null) {
            synchronized (LrcDownloader.class) {
                if (instance == null) {
                    instance = new LrcDownloader();
                }
            }
        }
        return instance;
    }

    public void downloadLrc(String url, LrcDownloadCallback callback) {
        // A null or empty URL returns without invoking any callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Rebuilds the client, executor and directory when the executor has been shut down or a
        // reset was requested.
        if (executor.isShutdown() || needsReset) {
            init();
        }
        needsReset = false;
        executor.submit(new LrcDownloadTask(client, url, lrcDir, callback));
    }

    public class LrcDownloadTask implements Runnable {

        private LrcDownloadCallback callback;
        private String savePath;
        private String url;
        private String saveDir;
        private OkHttpClient client;

        public LrcDownloadTask(OkHttpClient client, String lrcUrl, String saveDir, LrcDownloadCallback callback) {
            this.client = client;
            this.url = lrcUrl;
            this.saveDir = saveDir;
            this.callback = callback;
        }

        @Override
        public void run() {
            String urlTemp = url.substring(url.lastIndexOf("/"));
            String fileName = urlTemp.substring(1, urlTemp.length()).replace(".lrc", "");
            savePath = saveDir + fileName + ".lrc";
            // find if the file already exists
            boolean fileExist = FileUtil.isFileExist(savePath);
            if (fileExist) {//if the file is existing, return its path
                if (callback != null) {
                    callback.onPathReady(savePath);
                }
            } else {//else download and store it
                downloadFile();
            }
        }

        private void downloadFile() {
            File file = null;
            BufferedInputStream bis = null;
            InputStream is = null;
            RandomAccessFile raf = null;
            try {
                file = new File(savePath);
                File tempFile = new File(savePath + ".tmp");
                long downloadSize = 0;
                // A leftover temp file from an earlier attempt sets the resume offset.
                if (tempFile.exists()) {
                    downloadSize = tempFile.length();
                }
                //create file randomAccess
                raf = new RandomAccessFile(tempFile, "rwd");
                // With a 500-byte temp file, the header is "bytes=500-", which asks only for the
                // remaining bytes.
                Request request =
                        new Request.Builder().url(url)
                                .header("RANGE", "bytes=" + downloadSize + "-").build();
                //seek
                raf.seek(downloadSize);
                Response httpResponse = client.newCall(request).execute();
                // A non-2xx status closes the response and goes to onFailure, and the partial temp
                // file is kept for the next attempt.
                if (!httpResponse.isSuccessful()) {
                    httpResponse.close();
                    throw new IOException("Unexpected response code " + httpResponse.code());
                }
                // Any success other than 206 Partial Content means the server sent the whole file.
                // The temp file is truncated and rewritten from 0 so the full body is not appended
                // after the old bytes.
                if (httpResponse.code() != 206) {
                    raf.setLength(0);
                    raf.seek(0);
                }
                ResponseBody body = httpResponse.body();
                if (body != null) {
                    body.contentLength();
                    is = body.byteStream();
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    // Copies in 2048-byte chunks until read signals end of stream.
                    while ((len = bis.read(buffer)) > 0) {
                        raf.write(buffer, 0, len);
                    }
                }
                // Closed and nulled before the rename so the handle is released and the finally
                // block does not close it again.
                raf.close();
                raf = null;
                // renameTo reports failure only by returning false, so it is turned into an
                // exception that reaches onFailure.
                if (!tempFile.renameTo(file)) {
                    throw new IOException("Cannot rename " + tempFile + " to " + file);
                }
                if (callback != null) {
                    callback.onSuccess(file);
                }
            } catch (Exception e) {
                // An exception thrown by onSuccess also lands here, so onFailure can follow
                // onSuccess for the same task.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 歌词下载回调
     */
    public interface LrcDownloadCallback {
        //当文件已经存在时，返回其存储路径
        void onPathReady(String path);

        //下载成功回调
        void onSuccess(File lrcFile);

        //下载失败回调
        void onFailure(Throwable e);
    }
}
