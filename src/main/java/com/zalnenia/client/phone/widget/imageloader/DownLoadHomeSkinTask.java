/*
 * Downloads every skin URL passed to execute, one after another on the background thread, and
 * copies each file Glide has cached into the zalnenia/zalnenia_skin download folder, named after
 * the URL's last path segment. A failed or null download skips only that URL. Nothing is reported
 * back: doInBackground returns null on every path, and onPostExecute only calls the default.
 */
package com.zalnenia.client.phone.widget.imageloader;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.zalnenia.library.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 下载home的背景
 */
public class DownLoadHomeSkinTask extends AsyncTask<String, Void, File> {

    private Context mContext;
    public static final String fileName = "zalnenia/zalnenia_skin";
    /**
     * Holds the URL being processed; reassigned on each loop pass.
     */
    private String mUrl;

    public DownLoadHomeSkinTask(Context context) {
        mContext = context;
    }

    @Override
    protected File doInBackground(String... strings) {
        try {
            for (int i = 0; i < strings.length; i++) {
                mUrl = strings[i];
                // Integer.MIN_VALUE requests the original size; get() below blocks until this
                // URL's file is ready.
                FutureTarget<File> futureTarget = Glide.with(mContext).load(mUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                File file;
                try {
                    file = futureTarget.get();
                } catch (Exception e) {
                    Log.e("Tag", "download skin failed: " + mUrl, e);
                    continue;
                }
                if (file == null) {
                    continue;
                }
                //把皮肤图片路径mUrl的图片拷贝到/zalnenia/zalnenia_skin,取文件名lastPath
                String path = file.getPath();
                String lastPath = mUrl.substring(mUrl.lastIndexOf("/") + 1);
                Log.e("Tag", "lastPath==>" + lastPath);
                // A copy failure is printed and the loop moves on to the next URL.
                try {
                    FileUtil.copyFile(path, FileUtil.getDownLoadFileDir(mContext, fileName) + lastPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
    }
}
