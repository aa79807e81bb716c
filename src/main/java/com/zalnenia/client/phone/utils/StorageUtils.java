/*
 * Resolves where the app keeps downloaded content, all under a base download directory from
 * FileUtil. The songs, vod and course/audio getters create their subdirectory on demand. They fall
 * back to the app's internal files directory when the base is missing or not a directory. Fixed
 * files for an encrypted app, a code image and a net log sit directly under the base. copyAssetApk
 * fills the encrypted app file from bundled assets, and decryptFile turns an AES-encrypted file
 * into a sibling file with a suffix.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.library.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：外部存储工具类
 */
public final class StorageUtils {
    /**
     * The directory under the SD card that we store our downloads.
     */
    private static final String downloadDirName = "zalnenia";

    /**
     * The directory under the SD card that we store our songs.
     */
    private static final String songsDirName = "songs";

    /**
     * The directory under the SD card that we store our audio.
     */
    private static final String audioDirName = "course/audio";
    /**
     * The directory under the SD card that we store our video.
     */
    private static final String vodDirName = "vod";

    private static final String wechatCodeFileName = "zalnenia_wechat_code.png";

    private static final String netLogFileName = "net_log.png";

    /**
     * Only the algorithm name is given, so the provider's default mode and padding apply in
     * decryptFile.
     */
    private static final String cipherAlgorithm = "AES";

    private static final String cipherKey = "CIPHER_KEY_PLACEHOLDER";

    /**
     * The subdirectory getters below check the result for null and for being a directory before
     * using it.
     */
    public static File getDownloadDir(Context context) {
        String path = FileUtil.getDownLoadFileDir(context, downloadDirName);
        return FileUtil.getFileByPath(path);
    }

    public static File getSongsDir(Context context) {
        File file = getDownloadDir(context);
        if (null != file && file.isDirectory()) {
            file = new File(file, songsDirName);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        } else {
            // The fallback is the files directory itself, so songs, vod and audio share one
            // directory when the base is unavailable.
            return context.getFilesDir();
        }

    }

    public static File getVodDir(Context context) {
        File file = getDownloadDir(context);
        if (null != file && file.isDirectory()) {
            file = new File(file, vodDirName);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        } else {
            return context.getFilesDir();
        }
    }

    public static File getAudioDir(Context context) {
        File file = getDownloadDir(context);
        if (null != file && file.isDirectory()) {
            file = new File(file, audioDirName);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Searches the root asset listing for a name equal to the encrypted app file's name. It copies
     * that asset into the download directory in 1024-byte chunks and returns true at the first
     * match. No matching asset, or an IOException, gives false.
     */
    public static boolean copyAssetApk(Context context) {
        AssetManager assetManager = context.getAssets();

        try {
            String[] files = assetManager.list("");
            File file = getEncryptedAppFile(context);
            for (String fileName : files) {
                if (!TextUtils.equals(fileName, file.getName())) {
                    continue;
                }

                InputStream in = assetManager.open(fileName);
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // The nested finally blocks close the output and then the input stream
                        // even when a read or write throws.
                        out.close();
                    }
                } finally {
                    in.close();
                }
                return true;
            }
        } catch (IOException e) {
            Log.e("Storage", "Error copying asset files ", e);
        }
        return false;
    }


    /**
     * Only builds the path; neither the file nor its parent directory is created here.
     */
    public static File getEncryptedAppFile(Context context) {
        String fileName = "encryptedApp.dat";
        File parent = getDownloadDir(context);
        return new File(parent, fileName);
    }

    public static File getWechatCodeFile(Context context) {
        String fileName = wechatCodeFileName;
        File parent = getDownloadDir(context);
        return new File(parent, fileName);
    }

    public static File getNetLogFile(Context context) {
        String fileName = netLogFileName;
        File parent = getDownloadDir(context);
        return new File(parent, fileName);
    }

    /**
     * Appended by decryptFile to the source path to name the decrypted output.
     */
    public static final String encryptedSuffix = ".ubaby2";
    public static final String zalneniaSuffix = ".zalnenia";

    /**
     * Decrypts filePath into filePath plus encryptedSuffix, so "/a/b.mp4" becomes
     * "/a/b.mp4.ubaby2", then deletes the source and returns the new path. A missing source or any
     * exception returns null. In the exception case the source is kept and a partly written output
     * may remain.
     */
    public static String decryptFile(String filePath) {
        File srcFile = new File(filePath);
        if (!srcFile.exists()) {
            return null;
        }
        String outputFile = filePath + encryptedSuffix;
        // 1024 * 512 = 524288 bytes per read.
        byte[] buffer = new byte[1024 * 512];
        try {
            FileInputStream fis = new FileInputStream(srcFile);
            try {
                FileOutputStream fos = new FileOutputStream(new File(outputFile));
                try {
                    Cipher cipher = Cipher.getInstance(cipherAlgorithm);
                    // The key is the cipherKey string's bytes in the platform default charset.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipherKey.getBytes(), cipherAlgorithm));
                    CipherInputStream cin2 = new CipherInputStream(fis, cipher);
                    int len = -1;
                    while ((len = cin2.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                fis.close();
            }
            Log.i("解密", "decryptFile: 删除加密文件  " + srcFile.getPath());
            // Deletion happens only after both streams have closed without an exception.
            srcFile.delete();
            return outputFile;
        } catch (Exception e) {
            return null;
        }
    }

    public final static String apkDirPath = "zalnenia/apk";

    public final static String bgmDirPath = "zalnenia/course/bgm";

    public final static String apkFileName = "zalnenia.apk";

}
