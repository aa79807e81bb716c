/*
 * Downloads one ip gif through Glide on a background thread, then on the main thread copies the
 * file into the zalnenia/zalnenia_gif download folder under the URL's last path segment. Each task
 * handles one URL; a caller running several passes each its index and the total. Only the task
 * whose currentNum equals totalNum calls the listener, and it does so whether or not its own
 * download or copy worked, so the callback does not report whether the earlier tasks succeeded.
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
 * ip的gif图片下载
 */
public class DownLoadHomeIpGifTask extends AsyncTask<String, Void, File> {


    private Context mContext;
    private loadAllGifSuccessListener mListener;
    public static final String fileName = "zalnenia/zalnenia_gif";//保存ip的gif图片的文件夹
    private int mTotalNum;
    private int mCurrentNum;
    private String mUrl;


    public DownLoadHomeIpGifTask(Context context, loadAllGifSuccessListener listener, int totalNum, int currentNum) {
        mContext = context;
        mListener = listener;
        mTotalNum = totalNum;
        mCurrentNum = currentNum;
    }

    @Override
    protected File doInBackground(String... strings) {
        mUrl = strings[0];
        try {
            // Integer.MIN_VALUE for width and height asks Glide for the original size; get()
            // blocks this background thread until the file is cached or the load fails.
            FutureTarget<File> futureTarget = Glide.with(mContext).load(mUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return futureTarget.get();
        } catch (Exception e) {
            Log.e("Tag", "download gif failed: " + mUrl, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            if (mCurrentNum == mTotalNum) {
                mListener.success(mCurrentNum);
            }
            return;
        }
        //把gifurl的gif图片拷到/zalnenia/zalnenia_gif,用lastPath命名
        String path = file.getPath();
        // Example: a URL ending in /b/ip1.gif saves as ip1.gif; a URL ending in a slash gives an
        // empty name.
        String lastPath = mUrl.substring(mUrl.lastIndexOf("/") + 1);
        Log.e("Tag", "lastPath==>" + lastPath);
        try {
            FileUtil.copyFile(path, FileUtil.getDownLoadFileDir(mContext, fileName) + lastPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mCurrentNum == mTotalNum) {
            mListener.success(mCurrentNum);
        }
    }

    public interface loadAllGifSuccessListener {
        void success(int currentSize);
    }


}
