/*
 * Measures and empties the app's internal and external cache folders, using FileUtil for sizes and
 * deletion.
 */
package com.zalnenia.library.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external)
 */
public class DataCleanManager {

    public static long getTotalCacheSize(Context context) {
        long size = FileUtil.getFileOrFilesSize(context.getCacheDir().getAbsolutePath());
        File externalCache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available; then only the
        // internal cache is counted.
        if (externalCache != null) {
            size += FileUtil.getFileOrFilesSize(externalCache.getAbsolutePath());
        }
        return size;
    }

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Deletes the contents but keeps the folder itself. A null folder, or listFiles returning null
     * for a missing folder or a read error, is skipped without error.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFile(child.getAbsolutePath());
            }
        }
    }
}
