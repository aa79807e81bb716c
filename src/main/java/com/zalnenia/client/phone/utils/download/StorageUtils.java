/*
 * Measures free and total storage in KB for the download directory and decides whether a task
 * still fits. The directory comes from the VideoDownloader singleton. A path containing the
 * external storage root is measured on external storage, and any other path on the data partition.
 * Sizes are StatFs block size times block count, using the long getters from API 18 onward.
 */
package com.zalnenia.client.phone.utils.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 存储工具类
 */
public class StorageUtils {
    /**
     * 预留存储空间：100MB（以KB为单位）
     */
    public static long reservedSpace = 100 * 1024;

    /**
     * 低存储空间阈值：200MB（以KB为单位）
     */
    public static long lowSpaceThreshold = 200 * 1024;

    /**
     * 判断有多少空间用来下载
     *
     * @param task 下载任务对象
     * @return true-空间充足，false-空间不足
     */
    public static boolean hasEnoughSpace(Context context, DownloadTask task) {
        // 1.确定可用存储空间
        long availableSpace = 0;
        // Unmounted external storage reads as -1, which makes the check below return false.
        if (StorageUtils.isExternalStoragePath(StorageUtils.getStoragePath(context))) {
            availableSpace = getExternalAvailableSize();
        } else
            availableSpace = getInternalAvailableSize();
        // 2.如果没有可用空间,则返回false
        if (availableSpace <= 0) return false;
        // 获取剩余空间 (100-进度)*文件大小/102400
        long remainingSize = (100 - task.getProgress()) * task.getFileSize() / 102400L;
        // Dividing by 102400 covers both 100 for the percent and 1024 for bytes to KB, treating
        // the file size as bytes. Example: a size of 10,240,000 at progress 50 gives
        // 50*10,240,000/102400 = 5000 KB, and the task fits only if more than reservedSpace
        // (102,400 KB) is left after subtracting it.
        availableSpace -= remainingSize;
        // 3.判断是否足够下载
        return availableSpace > reservedSpace;
    }

    /**
     * 检查存储空间是否不足
     *
     * @return true-空间不足，false-空间充足
     */
    public static boolean isLowStorage(Context context) {
        // 1. 先获取可用空间
        long availableSpace = 0;
        // Returns true only for a positive reading under lowSpaceThreshold (204,800 KB); the -1
        // from unmounted external storage counts as not low.
        if (StorageUtils.isExternalStoragePath(StorageUtils.getStoragePath(context))) {
            availableSpace = getExternalAvailableSize();
        } else {
            availableSpace = getInternalAvailableSize();
        }

        // 2. 判断是否剩余空间不足
        return availableSpace > 0 && availableSpace < lowSpaceThreshold;
    }


    public static String getStoragePath(Context context) {
        return VideoDownloader.getInstance(context).getDownloadDir();
    }

    /**
     * 判断下载路径的存储路径
     *
     * @param path 存储路径
     * @return true-存储路径为外挂,false-存储路径为内存空间
     */
    public static boolean isExternalStoragePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // A substring test, so any path containing the external root counts as external; a null or
        // empty path counts as internal.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.contains(rootPath);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 返回以KB为单位的可用字节
     *
     * @return 可用空间大小,-1表示外部存储未挂载
     */
    public static long getExternalAvailableSize() {
        long totalSpace = -1;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                    sf.getBlockSizeLong() : sf.getBlockSize();
            long availCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                    sf.getAvailableBlocksLong() : sf.getAvailableBlocks();
            // The result is in KB, and -1 when external storage is not mounted.
            totalSpace = blockSize * availCount / 1024;
        }

        return totalSpace;
    }

    /**
     * 返回以KB为单位的可用字节
     *
     * @return 可用空间大小
     */
    public static long getInternalAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getBlockSizeLong() : sf.getBlockSize();
        long availableBlocks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getAvailableBlocksLong() : (long) sf.getAvailableBlocks();
        return blockSize * availableBlocks / 1024;
    }

    /**
     * 返回外部存储总空间的格式化字符串
     *
     * @return 格式化的总空间大小
     */
    public static String getExternalTotalSizeText() {
        // Passes bytes, not KB, to formatSize, and returns null when external storage is not
        // mounted.
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getBlockSizeLong() : (long) sf.getBlockSize();
            long blockNum = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getBlockCountLong() : (long) sf.getBlockCount();
            return formatSize(blockNum * blockSize);
        } else {
            return null;
        }
    }

    /**
     * 返回外部存储的总空间 (KB)
     *
     * @return 总空间大小,-1表示没有找到可存储空间
     */
    public static long getExternalTotalSize() {
        long totalSpace = -1L;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getBlockSizeLong() : (long) sf.getBlockSize();
            long blockNum = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? sf.getBlockCountLong() : (long) sf.getBlockCount();
            totalSpace = blockSize * blockNum / 1024;
        }

        return totalSpace;
    }

    /**
     * 将字节大小格式化为可读形式
     *
     * @param sizeBytes 字节大小
     * @return 格式化后的字符串 (如 "1,024MB")
     */
    public static String formatSize(long sizeBytes) {
        String suffix = null;
        // Divides by 1024 at most twice, so MB is the largest unit. Example: 5,368,709,120 bytes
        // becomes 5,242,880 KB and then 5120 MB, which gives "5,120MB". Values under 1024 keep
        // bare digits with no suffix, such as "512".
        if (sizeBytes >= 1024L) {
            suffix = "KB";
            sizeBytes /= 1024L;
            if (sizeBytes >= 1024L) {
                suffix = "MB";
                sizeBytes /= 1024L;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(sizeBytes));
        // Inserts a comma every three digits counting from the right. The i > 0 test stops a comma
        // at the front, so "512" stays unchanged and "5120" becomes "5,120".
        for (int i = resultBuffer.length() - 3; i > 0; i -= 3) {
            resultBuffer.insert(i, ',');
        }

        if (suffix != null) {
            resultBuffer.append(suffix);
        }

        return resultBuffer.toString();
    }
}
