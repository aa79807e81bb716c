/*
 * Keeps a per-file log of Gson-serialized objects in a cache directory, one JSON object per line,
 * capped to a maximum line count. Public save, read and delete calls queue work on one
 * single-thread executor, so they run in submission order off the caller's thread, and read
 * results come back through a callback on that executor thread. Each file's line count lives in an
 * OperatingRecord instead of being recounted, and writeToLocal uses that stored count to decide
 * when to drop the oldest lines.
 */
package com.zalnenia.playerkit.io;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogDiskCache {

    private static final int dis_cache_max_line = 10;
    private File cacheDir;
    private OperatingRecord operatingRecord;
    private Gson gson;
    private ExecutorService executorService;
    private int maxLine;

    private static volatile LogDiskCache logDiskCache;

    /**
     * Double-checked locking on the volatile field creates one shared instance; the dir passed to
     * later calls is ignored once it exists.
     */
    public static LogDiskCache getInstance(File dir) {
        if (logDiskCache == null) {
            synchronized (LogDiskCache.class) {
                if (logDiskCache == null) {
                    logDiskCache = new LogDiskCache(dir);
                }
            }
        }
        return logDiskCache;
    }

    public  boolean  fileIsExists(String name){
         File file =  new File(cacheDir,name);
         return  file.exists();
    }

    /**
     * Leaving this at 0 makes getMaxLine fall back to the default of 10.
     */
    void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public interface OnReadListCallBack<T> {
        void onReadList(List<T> list);
    }

    private LogDiskCache(File dir) {
        Log.d("LogDiskCache","create");

        cacheDir = dir;
        operatingRecord = new OperatingRecord(dir);
        gson = new Gson();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once; the write runs after any tasks queued earlier.
     */
    public <T> void saveInThread(final String fileName, final T t) {
        executorService.execute(() -> {
            Log.d("LogDiskCache", "s-->" + Thread.currentThread());
            Log.d("LogDiskCache", "saveToLocal-->" + t.toString());
            writeToLocal(fileName, t);
            Log.d("LogDiskCache", "s-->" + Thread.currentThread() + "--= done");
        });

    }


    /**
     * The callback gets null when the file is missing, empty, or holds a line that fails to parse.
     */
    public <T> void readListInThread(final String fileName, final Class<T> clazz, OnReadListCallBack<T> back) {
        executorService.execute(() -> {
            Log.d("LogDiskCache","readListInThread");
            Log.d("LogDiskCache", "r-->" + Thread.currentThread());
            List<T> list = readAllFromLocal(fileName, clazz);
            if (back != null) {
                back.onReadList(list);
            }
            Log.d("LogDiskCache", "r-->" + Thread.currentThread() + "--= done");
        });
    }

    public void deleteInThread(String fileName) {
        executorService.execute(() -> {
            Log.d("LogDiskCache","deleteInThread");
            deleteAll(fileName);
        });
    }


    private int getMaxLine() {
        if (maxLine != 0) {
            return maxLine;
        }
        return dis_cache_max_line;
    }

    private synchronized <T> void writeToLocal(String fileName, T t) {
        String sj = gson.toJson(t);
        File file = new File(cacheDir, fileName);
        FileController fileController = new FileController(file);
        int count;
        if (file.exists()) {
            // A file with no record entry gets 0 here, so it is appended to without trimming.
            count = operatingRecord.getCount(fileName);
            if (count >= getMaxLine()) {
                // drop the oldest lines so only the newest entries remain
                int startLine = count - getMaxLine() + 1;
                StringBuilder stringBuilder = fileController.readFromPositionln(startLine);
                // If the file has no lines, readFromPositionln returns null and nothing is written
                // or counted.
                if (stringBuilder != null) {
                    fileController.override(stringBuilder.append(sj).append("\r\n").toString());
                    count = count - startLine + 1;
                    operatingRecord.setCount(fileName, count);
                }
            } else {
                fileController.addln(sj);
                count += 1;
                operatingRecord.setCount(fileName, count);
            }
        } else {
            // A new file always starts at count 1, whatever value the record held.
            fileController.addln(sj);
            count = 1;
            operatingRecord.setCount(fileName,count);

        }
    }

    /**
     * One unparsable line deletes the whole file and resets its count, so later reads start from
     * an empty log.
     */
    private synchronized <T> List<T> readAllFromLocal(String fileName, Class<T> clazz) {
        File file = new File(cacheDir, fileName);
        FileController fileController = new FileController(file);
        List<T> result = null;
        List<String> temp = fileController.readListLimitLine();
        if (temp != null && !temp.isEmpty()) {
            Type type = TypeToken.get(clazz).getType();
            for (String item : temp) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                try{
                    result.add(gson.fromJson(item, type));
                }catch (JsonSyntaxException e){
                    deleteAll(fileName);
                    return null;
                }
            }
        }
        return result;
    }

    private synchronized boolean deleteAll(String fileName) {
        File file = new File(cacheDir, fileName);
        // The count is reset even when no file exists, keeping the record in step with the disk.
        operatingRecord.setCount(fileName, 0);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }
}
