/*
 * Prepares and runs the download of one e-book archive. The static startDownload fills shared
 * static fields (URL, observer, target folder, book name) and rejects paths that resolve outside
 * the download folder. It then either reports a complete copy through hadDownLoad, or deletes the
 * folder and starts this IntentService. On its worker thread the service reads those same statics
 * in downloadBook and hands the transfer, with the same observer, to BookRetrofitManager. The
 * service reads static state rather than intent extras, so it uses the values from the latest
 * startDownload call.
 */
package com.zalnenia.client.phone.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.http.BookRetrofitManager;
import com.zalnenia.library.utils.FileDownLoadObserver;
import com.zalnenia.library.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * description：文件下载service
 */
public class BookDownLoadService extends IntentService {

    /**
     * 下载地址
     */
    private static String downloadUrl;
    /**
     * 电子书存放地址
     */
    public static String downloadDir;
    /**
     * 电子书文件夹地址
     */
    public static String bookDir;
    /**
     * 电子书文件夹地址
     */
    public static String bookPath;
    /**
     * book json name
     */
    public final static String bookJsonName = "/book.json";
    /**
     * page json name
     */
    public final static String pageJsonName = "/page.json";
    /**
     * question json name
     */
    public final static String questionJsonName = "/question.json";
    /**
     * page image name
     */
    public final static String pageImageName = "/page.jpg";
    /**
     * question dir
     */
    public final static String questionDirName = "/question";
    /**
     * background image name
     */
    public final static String backgroundImageName = "/bg.png";
    /**
     * page gif name
     */
    public final static String pageGifName = "/page.gif";
    /**
     * page audio name
     */
    public final static String pageAudioName = "/page.mp3";

    public final static int defaultType = 0;
    public final static int alternateType = 1;

    public static String bookName;

    private static final String logTag = "BookDownLoadService";

    private static FileDownLoadObserver<File> downloadObserver;
    private static Context appContext;

    public BookDownLoadService() {
        super("BookDownLoadService");
    }

    /**
     * 开启下载
     *
     * @param context      con
     * @param downloadUrl  下载地址
     * @param fileSize     文件的预期大小
     * @param folderName   文件的 folder name
     * @param observer     return observer
     */
    public static void startDownload(Context context, String downloadUrl, String fileSize, String folderName, FileDownLoadObserver<File> observer) {
        appContext = context;
        BookDownLoadService.downloadUrl = downloadUrl;
        BookDownLoadService.downloadObserver = observer;
        // A null or empty URL fails at once with a null throwable, before any folder is computed
        // or touched.
        if (TextUtils.isEmpty(BookDownLoadService.downloadUrl)) {
            downloadObserver.onDownLoadFail(null);
            return;
        }
        downloadDir = FileUtil.getDownLoadFileDir(context, "zalnenia/book");
        bookDir = downloadDir+folderName;
        bookPath = bookDir;
        String localBookPath = bookDir+File.separator+folderName;
        // Takes everything from the last slash and removes '.zip', keeping the leading slash: for
        // a URL ending in '/abc.zip' bookName is '/abc', so bookFileUrl is bookPath + '/abc'.
        bookName = downloadUrl.substring(downloadUrl.lastIndexOf("/")).replace(".zip", "");
        String bookFileUrl = bookPath + bookName;
        // Both checks compare canonical paths, so a folder name or book name that resolves outside
        // the download folder, such as one made of '..', ends in onDownLoadFail instead of a
        // download.
        if (!isWithinDir(downloadDir, bookDir) || !isWithinDir(bookDir, bookFileUrl)) {
            downloadObserver.onDownLoadFail(null);
            return;
        }
        if (FileUtil.isFileExist(bookFileUrl)) {
            //判断文件大小是否和预期相同
            if(fileSize.equals(String.valueOf(FileUtil.getFileOrFilesSize(bookFileUrl)))){
                downloadObserver.hadDownLoad(localBookPath);
            }else{
                // The whole book folder is deleted before the service starts, so the new archive
                // is not mixed with files left from the previous one.
                if(FileUtil.isFileExist(bookDir)){
                    FileUtil.deleteFile(bookDir);
                }
                context.startService(new Intent(appContext, BookDownLoadService.class));
            }
        } else {
            if(FileUtil.isFileExist(bookDir)) {
                FileUtil.deleteFile(bookDir);
            }
            context.startService(new Intent(appContext, BookDownLoadService.class));
        }
    }

    /**
     * Canonical paths resolve '..' and symbolic links. The separator is appended before
     * startsWith, so a sibling such as '/d/book2' is not taken as inside '/d/book'. An IOException
     * counts as outside.
     */
    private static boolean isWithinDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        downloadBook();
    }

    private void downloadBook() {
        // Splits at the last slash: for 'h/p/abc.zip', headUrl becomes 'h/p/' (a Retrofit base URL
        // must end with a slash), and endUrl drops its leading slash to become 'abc.zip'.
        String endUrl = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        String[] urls = {downloadUrl.substring(0, downloadUrl.lastIndexOf("/"))};
        Log.i(logTag, "endUrl:" + endUrl);
        String headUrl = urls[0]+"/";
        endUrl = endUrl.substring(1,endUrl.length());

        BookRetrofitManager.getInstance(ZalneNiaApplication.getInstance(),headUrl,endUrl).downLoadBook(bookPath, bookName, downloadObserver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
