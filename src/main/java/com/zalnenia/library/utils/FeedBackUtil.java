/*
 * Buffers feedback log lines in memory and appends them in batches to a log file, which can later
 * be zipped for upload or deleted. save() stamps each line and queues it, and every 50th save
 * triggers writeToTxt(), which drains the queue on the caller's thread and hands the file write to
 * a single-thread executor. A Context must first be set through getInstance(), because the file
 * path helpers read it.
 */
package com.zalnenia.library.utils;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 意见反馈相关
 */
public class FeedBackUtil {
    /**
     * Static and reassigned on every getInstance() call, so file paths use whichever Context was
     * passed most recently.
     */
    private static Context mContext;
    private static volatile FeedBackUtil feedBackUtil;
    private ConcurrentLinkedQueue<String> cacheQueue = new ConcurrentLinkedQueue<String>();
    /**
     * Counts lines saved since the last flush; it is reset only by writeToTxt().
     */
    private int mSize = 0;

    private FeedBackUtil() {
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance, but the Context is
     * stored before the check, even when the instance already exists.
     */
    public static FeedBackUtil getInstance(Context context) {
        mContext = context;
        if (feedBackUtil == null) {
            synchronized (FeedBackUtil.class) {
                if (feedBackUtil == null) {
                    feedBackUtil = new FeedBackUtil();
                }
            }
        }
        return feedBackUtil;
    }

    public synchronized void save(String content) {
        // The stored line has the form date + "/" + caller tag + content.
        content = DateUtils.getFullDate() + "/" + getLogTitle() + content;
        Log.i("FeedBackUtil", content);
        cacheQueue.offer(content);
        mSize++;
        // With 49 queued lines this returns; the 50th save flushes all of them and writeToTxt()
        // resets the count to 0.
        if (mSize < 50) {
            return;
        }
        writeToTxt();
    }

    public synchronized void writeToTxt() {
        if (cacheQueue.isEmpty()) {
            return;
        }
        LogUtil.LogI("FeedBackUtil", mSize + "条保存本地");
        final StringBuffer stringBuffer = new StringBuffer();
        // The queue's iterator is weakly consistent, so removing each element while iterating
        // drains the queue without a ConcurrentModificationException.
        for (String text : cacheQueue) {
            stringBuffer.append(text);
            stringBuffer.append("\n");
            cacheQueue.remove(text);
        }
        mSize = 0;
        Observable.just(stringBuffer).map(new Function<StringBuffer, Boolean>() {

            @Override
            public Boolean apply(StringBuffer articleSimpleInfo) throws Exception {
                // A log file over 3 MB (3,145,728 bytes) is deleted before the append, so the file
                // starts over instead of growing without bound.
                if (FileUtil.getFileOrFilesSize(getFilePath()) > 1024 * 1024 * 3) {
                    FileUtil.deleteFile(getFilePath());
                }
                FileOutputStream saveFileStream = null;
                try {
                    File log = FileUtil.getLogFile(mContext, "zalnenia/Log", "log.txt");
                    if (log == null){
                        return false;
                    }
                    // Append mode keeps earlier batches, and each batch ends with an extra CRLF.
                    saveFileStream = new FileOutputStream(log, true);
                    saveFileStream.write(articleSimpleInfo.toString().getBytes());
                    saveFileStream.write("\r\n".getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (saveFileStream != null) {
                        try {
                            saveFileStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return true;
            }
        }).subscribeOn(Schedulers.from(SysUtil.getSingleThreadExecutorFeedBack()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs on the main thread after the write and clears the buffer whether
                        // the write returned true or false.
                        stringBuffer.delete(0, stringBuffer.length());
                    }
                });
    }

    private String getFilePath() {
        return FileUtil.getLogPath(mContext, "zalnenia/Log", "log.txt");
    }

    private String getZipPath() {
        return FileUtil.getLogPath(mContext, "zalnenia/Log", "log.zip");
    }

    public void deleteLog() {
        FileUtil.deleteFile(getFilePath());
        FileUtil.deleteFile(getZipPath());
    }

    /**
     * Returns "" when the log file is missing or empty. Otherwise it deletes and recreates the
     * zip, then returns the zip path if zipping succeeds, or the plain log path if zipping fails
     * or throws.
     */
    public String getUploadZip() {
        String path = getFilePath();
        File saveFile = new File(path);
        if (!saveFile.exists() || saveFile.length() == 0) {
            return "";
        }
        String filePath = getZipPath();
        saveFile = new File(filePath);

        try {
            if (saveFile.exists())
                saveFile.delete();
            saveFile.createNewFile();
            if (ZipUtils.zipFile(path, filePath))
                return filePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getLogTitle() {
        try {
            StackTraceElement stack[] = Thread.currentThread().getStackTrace();
            // Uses the stack frame at a fixed depth, so the reported caller depends on how many
            // calls sit between getLogTitle() and the original logging site.
            int len = 5;// 4和5选择你需要的堆栈信息
            StackTraceElement ste = stack[len];
            String className = ste.getClassName();
            int lastDot = className.lastIndexOf('.');
            if (lastDot != -1) {
                className = className.substring(lastDot + 1); //去掉包名部分
            }
            return className + "." + ste.getMethodName() + "("
                    + ste.getLineNumber() + "): ";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
