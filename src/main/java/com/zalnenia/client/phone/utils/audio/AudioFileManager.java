/*
 * Builds and manages audio file paths on external storage, in a PCM folder and a WAV folder under
 * one root folder. All three locations sit in static fields that every method reads. The path
 * getters check the storage state, add the extension and create the folder before returning. The
 * list and delete helpers use the same folders, and a separate helper writes a text list of file
 * paths.
 */
package com.zalnenia.client.phone.utils.audio;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.library.utils.FileUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class AudioFileManager {
    /**
     * The three values start from the default folder name and change only through the setters
     * below, so each later call sees the last setting.
     */
    private static String folderName = "A_Notie";
    private static String pcmDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName + "/pcm/";
    private static String wavDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName + "/wav/";

    /**
     * Rebuilds both directories from the new name, which replaces any value set earlier through
     * setPcmDirectory or setWavDirectory.
     */
    public static void setFolderName(String folderName) {
        AudioFileManager.folderName = folderName;
        AudioFileManager.pcmDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName + "/pcm/";
        AudioFileManager.wavDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName + "/wav/";
    }

    /**
     * The value is used as a prefix with no separator added, so it must end with '/' for
     * getPcmPath to build a path inside it.
     */
    public static void setPcmDirectory(String pcmDirectory) {
        AudioFileManager.pcmDirectory = pcmDirectory;
    }

    public static void setWavDirectory(String wavDirectory) {
        AudioFileManager.wavDirectory = wavDirectory;
    }

    /**
     * An empty or null name throws NullPointerException, and unmounted storage throws
     * IllegalStateException. Otherwise '.pcm' is added if missing and the folder is created as a
     * side effect, so 'rec1' becomes '<external storage>/A_Notie/pcm/rec1.pcm'.
     */
    public static String getPcmPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            throw new NullPointerException("fileName isEmpty");
        } else if (!isSdCardMounted()) {
            throw new IllegalStateException("sd card no found");
        } else {
            String path = "";
            if (isSdCardMounted()) {
                String pcmFileName = fileName;
                if (!fileName.endsWith(".pcm")) {
                    pcmFileName = fileName + ".pcm";
                }

                String fileDirectory = pcmDirectory;
                File file = new File(fileDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }

                path = fileDirectory + pcmFileName;
            }

            return path;
        }
    }

    /**
     * Follows the same steps as getPcmPath with '.wav', but rejects only null, so an empty name
     * gives a path ending in '/wav/.wav'.
     */
    public static String getWavPath(String fileName) {
        if (fileName == null) {
            throw new NullPointerException("fileName can't be null");
        } else if (!isSdCardMounted()) {
            throw new IllegalStateException("sd card no found");
        } else {
            String path = "";
            if (isSdCardMounted()) {
                String wavFileName = fileName;
                if (!fileName.endsWith(".wav")) {
                    wavFileName = fileName + ".wav";
                }

                String fileDirectory = wavDirectory;
                File file = new File(fileDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }

                path = fileDirectory + wavFileName;
            }

            return path;
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns the folder's direct entries, subfolders included, in the order File.listFiles gives;
     * a missing folder gives an empty list.
     */
    public static List<File> listPcmFiles() {
        List<File> list = new ArrayList();
        String fileDirectory = pcmDirectory;
        File file = new File(fileDirectory);
        if (file.exists()) {
            File[] files = file.listFiles();
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File f = files[i];
                list.add(f);
            }
        }

        return list;
    }

    public static List<File> listWavFiles() {
        List<File> list = new ArrayList();
        String fileDirectory = wavDirectory;
        File file = new File(fileDirectory);
        if (file.exists()) {
            File[] files = file.listFiles();
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File f = files[i];
                list.add(f);
            }
        }

        return list;
    }

    /**
     * Both paths come from the getters, so the same checks apply. An exception from getPcmPath
     * stops the WAV file from being deleted.
     */
    public static void deleteAudioFiles(String fileName) {
        String pcmPath = getPcmPath(fileName);
        FileUtil.deleteFile(pcmPath);
        String wavPath = getWavPath(fileName);
        FileUtil.deleteFile(wavPath);
    }

    /**
     * Writes one line 'file <path>' ending in CRLF for each entry, in list order, so ['a.pcm',
     * 'b.pcm'] gives 'file a.pcm\r\nfile b.pcm\r\n'. outputPath and outputFile are joined
     * directly, so outputPath needs a trailing separator, and errors are only logged.
     */
    public static void writeConcatList(List<String> filePaths, String outputPath, String outputFile) {
        createFile(outputPath, outputFile);
        String filePath = outputPath + outputFile;
        String stringBuffer = "";

        for (int i = 0; i < filePaths.size(); ++i) {
            String path = filePaths.get(i);
            stringBuffer += "file " + path + "\r\n";
        }

        try {
            File file = new File(filePath);
            // Deleting and recreating the file makes the seek below land at 0, so old content is
            // replaced rather than appended.
            if (file.isFile() && file.exists()) {
                file.delete();
            }

            File fileDir = file.getParentFile();
            fileDir.mkdirs();
            file.createNewFile();
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(file.length());
            randomAccessFile.write(stringBuffer.getBytes());
            randomAccessFile.close();
            Log.e("TestFile", "写入成功:" + filePath);
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }

    }

    /**
     * Creates only the last folder level through ensureDirectory, so a missing parent makes
     * createNewFile fail. The exception is printed and the File object is still returned.
     */
    public static File createFile(String folderPath, String fileName) {
        ensureDirectory(folderPath);
        File file = null;

        try {
            file = new File(folderPath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return file;
    }

    /**
     * Uses mkdir, not mkdirs, so nothing is created when a parent folder is missing.
     */
    public static void ensureDirectory(String path) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }

    }
}
