/*
 * Downloads audio files one at a time on a single-thread executor, naming each file after a digest
 * of its URL, and can resume a partial download. A byte count saved in SPDownloadUtil under the
 * URL shows whether a file on disk is complete: a count equal to the file length means it is
 * finished. Progress and results are written to FeedBackUtil and the log. stopDownload shuts the
 * executor down, and the next download call creates a new one.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.http.AudioRetrofitManager;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.library.utils.SPDownloadUtil;
import com.zalnenia.library.utils.TextUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 单独做下载用
 */

public class AudioDownloadUtils {
    private static final String TAG = "g";

    private static volatile AudioDownloadUtils instance;
    private ExecutorService executor;

    /**
     * Shortcut to the application context, used when resetting the saved length after a failed
     * download.
     */
    private ZalneNiaApplication getApp() {
        return ZalneNiaApplication.getInstance();
    }

    private AudioDownloadUtils() {
        initExecutor();
    }

    private void initExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static AudioDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (AudioDownloadUtils.class) {
                if (instance == null) {
                    instance = new AudioDownloadUtils();
                }
            }
        }
        return instance;
    }


    // 下载音频
    public void download(final String downloadUrl, final String filePath) {
        saveLog("downLoad--downloadUrl: " + downloadUrl + ", filePath: " + filePath);
        if (TextUtil.isEmpty(downloadUrl)) {
            return;
        }
        // Rebuilds the executor if stopDownload has shut it down, so downloading can resume after
        // a stop.
        if (executor.isShutdown()) {
            initExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // 动态的提取baseUrl
                int index = downloadUrl.lastIndexOf("/");
                // Takes everything up to and including the last slash as the Retrofit base URL.
                // For example, ".../audio/a.mp3" gives ".../audio/". If the URL has no slash, the
                // result is the empty string.
                final String headUrl = downloadUrl.substring(0, index + 1);
                LogUtil.LogI(TAG, "downloadUrl:" + downloadUrl);
                LogUtil.LogI(TAG, "headUrl:" + headUrl);
                LogUtil.LogI(TAG, "filePath:" + filePath);

                saveLog("headUrl: " + headUrl);

                String fileName = getFileName(downloadUrl);
                LogUtil.LogI(TAG, "fileName:" + fileName);
                saveLog("fileName: " + fileName);
                final File file = new File(filePath, fileName);
                long downloadLength = 0; // 已下载长度
                if (file.exists()) {
                    // The stored length tells a finished file apart from a partial one. A missing
                    // entry counts as 0.
                    downloadLength = SPDownloadUtil.getInstance(ZalneNiaApplication.getInstance()).get(downloadUrl, 0L);
                    if (downloadLength == file.length()) {
                        LogUtil.LogI(TAG, "文件存在, 已经下载过");
                        saveLog("文件存在, 已经下载过");
                        return;
                    } else {
                        // Shows how much was already saved. For example, 300 saved bytes of a
                        // 1000-byte file gives 30%.
                        int percent = (int) (100 * downloadLength / file.length());
                        LogUtil.LogI(TAG, "文件存在, 已经下载了: " + percent + "%");
                        saveLog("文件存在, 已经下载了: " + percent + "%");
                    }
                }
                // The download starts from the saved length. If no file exists, that length is 0
                // and the download starts from the beginning.
                AudioRetrofitManager.getInstance(ZalneNiaApplication.getInstance(), headUrl).downloadFile(
                        downloadLength,
                        downloadUrl,
                        filePath,
                        fileName,
                        new AudioRetrofitManager.DownloadCallBack() {
                            @Override
                            public void onProgress(int progress) {
                                LogUtil.LogI(TAG, "正在下载: " + progress + "%");
                                saveLog("正在下载: " + progress + "%");
                            }

                            @Override
                            public void onCompleted() {
                                LogUtil.LogI(TAG, "下载完成");
                                saveLog("下载完成");
                            }

                            @Override
                            public void onError(String msg) {
                                LogUtil.LogI(TAG, "下载失败, msg: " + msg);
                                LogUtil.LogI(TAG, "删除下载失败的文件");

                                saveLog("下载失败, msg: " + msg + "; 删除下载失败的文件");
                                // A failed download removes the partial file and resets its saved
                                // length to 0, so the next attempt starts from the beginning.
                                if (file.exists()) {
                                    file.delete();
                                    // 清除下载长度
                                    SPDownloadUtil.getInstance(getApp()).save(downloadUrl, 0L);
                                }
                            }
                        });
            }
        });

    }

    // 获取文件名称
    public String getFileName(String downloadUrl) {
        // The suffix is kept only when the last dot comes after the last slash. For example,
        // ".../b.mp3" gives the MD5Util encoding of the whole URL plus ".mp3", while ".../a.b/c"
        // gives no suffix.
        int dot = downloadUrl.lastIndexOf('.');
        String suffix = dot > downloadUrl.lastIndexOf('/') ? downloadUrl.substring(dot) : "";
        String fileName = MD5Util.encodeByMD5(downloadUrl) + suffix;
        return fileName;
    }

    // 判断文件是否存在
    public boolean isDownloaded(String downloadUrl, String filePath) {
        boolean isExist = false;
        if (TextUtil.isEmpty(downloadUrl)) {
        } else {
            File file = new File(filePath, getFileName(downloadUrl));
            if (file.exists()) {
                // 判断文件是否下载完毕
                long savedLength = SPDownloadUtil.getInstance(ZalneNiaApplication.getInstance()).get(downloadUrl, 0L);
                if (savedLength == file.length()) {
                    isExist = true;
                } else {
                    isExist = false;
                }
            }
        }
        return isExist;
    }

    public void stopDownload() {
        saveLog("停止下载");
        AudioRetrofitManager.clearDownload();
        if (executor != null) {
            executor.shutdown();
            try {
                // A zero-second wait only checks whether the executor has already stopped. If it
                // has not, the running task is interrupted at once with shutdownNow.
                if (!executor.awaitTermination(0, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }

    private void saveLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(TAG + ": " + log);
    }
}
