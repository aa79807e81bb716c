/*
 * Wraps EpEditor media calls with progress reporting. download forwards demuxer callbacks to an
 * Android Handler as messages. downloadFile, downloadTo and downloadArchive first create a target
 * directory, then show the given ProgressDialog and drive its progress and dismissal from the
 * editor listener. formatDuration is a separate helper that turns milliseconds into an HH:mm:ss
 * string.
 */
package com.zalnenia.client.phone.utils;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Date;

public class DownloadUtils {

    /**
     * Passes fileName and url to EpEditor.demuxer and reports back only when type is MP4; for
     * other formats the listener does nothing. The Handler's owner must switch on the codes: what
     * = 1 for success, -1 for failure, 0 for progress with arg1 as a whole percent. The method is
     * synchronized on the class, so concurrent calls to start a demux run one at a time.
     */
    public synchronized static void download(final String fileName, final String url, final EpEditor.Format type, final ProgressDialog progressDialog,
                    final Handler handler){
          EpEditor.demuxer(fileName, url,
                 type, new OnEditorListener() {
                     @Override
                     public void onSuccess() {
                         if (type.equals(EpEditor.Format.MP4)) {
                             Message msg = new Message();
                             msg.what = 1;
                             handler.sendMessage(msg);
                         }
                     }

                     @Override
                     public void onFailure() {
                         if (type.equals(EpEditor.Format.MP4)) {
                             Message msg = new Message();
                             msg.what = -1;
                             handler.sendMessage(msg);
                         }
                     }

                     @Override
                     public void onProgress(float percent) {
                         if (type.equals(EpEditor.Format.MP4)) {
                             Message msg = new Message();
                             msg.what = 0;
                             // Scales the 0..1 fraction to a percent and truncates, e.g. 0.376
                             // becomes 37.
                             msg.arg1 = (int) (percent * 100);
                             handler.sendMessage(msg);
                         }
                     }
                 });

    }

    /**
     * Beyond creating the directory, this does nothing unless url2 is non-null and non-empty. In
     * that case it calls EpEditor.music with url2, url, mCachePath and the fixed factors 0.0f and
     * 1.0f.
     */
    public static void downloadFile(String url, String url2, String mCachePath, final ProgressDialog mDialog) {
        File file = new File(mCachePath);
        // A missing path is never a directory, so mkdir runs whenever the path is absent; mkdir
        // creates only the last path segment and its result is ignored.
        if (!file.exists()) {
            if (!file.isDirectory()) {
                file.mkdir();
            }
        }

        if (url2 != null && !"".equals(url2)) {
            mDialog.setProgress(0);
            mDialog.show();
            EpEditor.music(url2, url, mCachePath, 0.0f, 1.0f, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    mDialog.dismiss();
                }

                @Override
                public void onFailure() {
                    mDialog.dismiss();
                }

                @Override
                public void onProgress(float v) {
                    mDialog.setProgress((int) (v * 100));
                }
            });
        }
    }

    /**
     * Here the directory created is url3, and url3 is also returned, right after audioMix returns,
     * whatever the listener reports later.
     */
    public static String downloadTo(String url, String url3, String mCachePath, String saveFileName, final ProgressDialog mDialog) {
        File file = new File(url3);
        if (!file.exists()) {
            if (!file.isDirectory()) {
                file.mkdir();
            }
        }
        mDialog.setProgress(0);
        mDialog.show();
        EpEditor.audioMix(url, url3, mCachePath, saveFileName, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mDialog.dismiss();
            }

            @Override
            public void onProgress(float v) {
                mDialog.setProgress((int) (v * 100));
                // Dismissal happens both when progress is exactly 1 and in onSuccess, so dismiss
                // may run twice.
                if (v == 1) {
                    mDialog.dismiss();
                }

            }
        });

        return url3;
    }

    public static void downloadArchive(String url, String url2, String mCachePath, final ProgressDialog mDialog) {
        File file = new File(mCachePath);
        if (!file.exists()) {
            if (!file.isDirectory()) {
                file.mkdir();
            }
        }
        mDialog.setProgress(0);
        mDialog.show();
        // Same flow as downloadTo, but uses the audioMix overload without a save name and returns
        // nothing.
        EpEditor.audioMix(url, url2, mCachePath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mDialog.dismiss();
            }

            @Override
            public void onProgress(float v) {
                mDialog.setProgress((int) (v * 100));
                if (v == 1) {
                    mDialog.dismiss();
                }

            }
        });
    }

// 时长格式化 (HH:mm:ss)
    public static String formatDuration(Long duration) {
        // A null duration yields null rather than a string.
        if (duration == null) {
            return null;
        }
        Date date = new Date(duration);

        // Example: 3723000 ms gives hour 1, minute (3723000 - 3600000) / 60000 = 2 and second
        // (123000 - 120000) / 1000 = 3, so "01:02:03".
        long hour = duration / (3600 * 1000);
        long minute = (duration - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (duration - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;


        // A part is zero-padded only when below 10; hours are not capped, so 100 hours prints as
        // "100:00:00".
        return (hour == 0 ? "00" : hour >= 10 ? hour + "" : "0" + hour)
                + ":"
                + (minute == 0 ? "00" : minute >= 10 ? minute + "" : "0" + minute)
                + ":"
                + (second == 0 ? "00" : second >= 10 ? second + "" : "0" + second);
    }

}
