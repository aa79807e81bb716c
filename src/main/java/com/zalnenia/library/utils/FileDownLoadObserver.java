package com.zalnenia.library.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Observer of a file download: saveFile writes the body and reports the progress, onNext hands the
 * saved file to onDownLoadSuccess, onError to onDownLoadFail
 */
public abstract class FileDownLoadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * @param progress percent written
     * @param total    length of the file in bytes
     */
    public abstract void onProgress(int progress, long total);

    /**
     * The file is there already at the path
     */
    public abstract void hadDownLoad(String path);

    /**
     * Writes the body to destFileDir/destFileName
     */
    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long total = responseBody.contentLength();
        long written = 0;
        int lastProgress = -1;
        try (InputStream in = responseBody.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        onProgress(progress, total);
                    }
                }
            }
        } finally {
            responseBody.close();
        }
        return file;
    }
}
