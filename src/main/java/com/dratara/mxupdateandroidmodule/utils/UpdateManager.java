/*
 * Downloads an APK from a caller-set URL into a fixed file, then opens the system package
 * installer on it. The caller sets the listener and URL, then calls update, which may show a
 * non-cancelable horizontal progress dialog before starting an AsyncTask. The task streams the
 * response to disk on a worker thread and publishes percent progress. Back on the UI thread, it
 * launches the install intent if the file survived and then dismisses the dialog. The listener
 * hears fileFinish once the installer is started, and fileFail on an I/O error or a failed launch.
 */
package com.dratara.mxupdateandroidmodule.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dratara.mxupdateandroidmodule.InterFace.OnFileChangeListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {


    /**
     * Passed unchanged to the task as strings[0], so setUrl must be called before update.
     */
    private String url;


    private Context mContext;
    //判断是否只显示弹框直接跳转
    private boolean progresstype = true;

    /**
     * Called from the UI thread in installApk and from the worker thread in doInBackground's error
     * paths; may be null.
     */
    public OnFileChangeListener onFileChangeListener;


    private String mSavePath;

    /**
     * Fixed name, so each download replaces the APK saved by the previous one.
     */
    private static final String SAVE_NAME = "cpApp.apk";

    public UpdateManager(Context context) {
        this.mContext = context;
        // External storage root plus "/download"; the task creates the folder if it is absent.
        mSavePath = Environment.getExternalStorageDirectory() + "/" + "download";
    }

    public void setOnUpdateListener(OnFileChangeListener listener) {
        onFileChangeListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void update(boolean progresstypes) {

        progresstype = progresstypes;
        showDownloadProgressDialog();
    }

    public void update() {

        showDownloadProgressDialog();
    }


    private void installApk(File file) {
        //系统有关
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.zalnenia.client.phone.provider", file);
        } else { // 7.0以下
            uri = Uri.parse("file://" + file.toString());
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Needed because mContext may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
            // Reports only that the installer screen was launched, not that the installation
            // completed.
            if (onFileChangeListener != null) {
                onFileChangeListener.fileFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onFileChangeListener != null) {
                onFileChangeListener.fileFail();
            }
        }
    }


    private void showDownloadProgressDialog() {
        if (progresstype == true) {
            ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("提示");
            progressDialog.setMessage("正在下载...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // The dialog is handed to the task so it can update it with progress and dismiss it
            // when done.
            new DownloadAPK(progressDialog).execute(url);
        } else {
            // With no dialog, the task skips its progress and dismiss steps.
            new DownloadAPK(null).execute(url);
        }

    }

    private class DownloadAPK extends AsyncTask<String, Integer, String> {

        private ProgressDialog progressDialog;

        /**
         * Set while downloading and cleared on an I/O error; onPostExecute installs only when it
         * is non-null.
         */
        File file;

        public DownloadAPK(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }


        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection conn;
            int fileLength;
            int len = 0;
            byte[] data = new byte[1024 * 4];
            long total = 0;
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(strings[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                // Returns -1 when the server sends no length; progress is then never published,
                // and the bar stays at 0.
                fileLength = conn.getContentLength();
                bis = new BufferedInputStream(conn.getInputStream());
                String filename = mSavePath + "/" + SAVE_NAME;
                file = new File(filename);
                // Removes any earlier APK so the new one starts from an empty file.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                fos = new FileOutputStream(file);
                while ((len = bis.read(data)) != -1) {
                    total += len;
                    if (fileLength > 0) {
                        // total is a long, so total * 100 can't overflow; for example, 2048 bytes
                        // of 8192 gives 204800 / 8192 = 25.
                        int progress = (int) ((total * 100) / fileLength);
                        publishProgress(progress);
                    }
                    fos.write(data, 0, len);
                    fos.flush();
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing file stops onPostExecute from installing a partial APK; fileFail here
                // runs on the worker thread.
                file = null;
                if (onFileChangeListener != null) {
                    onFileChangeListener.fileFail();
                }
            } finally {
                // Closes both streams on every outcome, writer first.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (onFileChangeListener != null) {
                        onFileChangeListener.fileFail();
                    }
                }
            }
            // The result is unused; onPostExecute relies on the file field instead.
            return null;
        }




        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressDialog != null) {
                // values[0] is a percentage from 0 to 100, matching setMax(100).
                progressDialog.setProgress(values[0]);
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // file is null when the download failed
            if (file != null) {
                // Runs on the UI thread after doInBackground returns, so startActivity can be
                // called here.
                openFile(file);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        private void openFile(File file) {

            installApk(file);
        }
    }
}
