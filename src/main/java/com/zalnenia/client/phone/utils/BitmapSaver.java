/*
 * Writes images to files without blocking the main thread and reports the outcome back on it.
 * saveBitmap PNG-encodes an in-memory bitmap through compressToFile, while saveCachedImage gets
 * the image as a file through Glide (downloadToFile) and byte-copies it to the target with
 * copyFile. Both do their work on RxJava's io scheduler. Then, on the main thread, they pass the
 * saved file to FileUtil.updateGallery and call SaveCallback.onSavedSuccess. A failed write or any
 * thrown error calls onSavedFailed instead, and a null callback is allowed and just gets no
 * notification.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Holds no state: every method is static, so calls from different threads share nothing here
 * except the target files they write.
 */
public class BitmapSaver {
    /**
     * Returns at once, and the result arrives later through the callback. Because subscribeOn sits
     * above observeOn, the map step runs on an io thread and both consumers run on the main
     * thread.
     */
    public static void saveBitmap(final Bitmap bitmap, final File file, final SaveCallback callback) {
        Observable.just(bitmap).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bt) throws Exception {
                // When compression reports false, the chain never reaches the success branch, so
                // only onSavedFailed is called for this save.
                if (compressToFile(bitmap, file)) {
                    return file;
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File savedFile) throws Exception {
                    if (savedFile != null) {
                        FileUtil.updateGallery(ZalneNiaApplication.getInstance(), file);
                        if (callback != null) {
                            callback.onSavedSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSavedFailed();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // Catches anything thrown upstream so the caller hears onSavedFailed; without an
                // error consumer RxJava would hand the error to its global handler instead.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        callback.onSavedFailed();
                    }
                }
            });
    }

    /**
     * Overwrites file with a PNG encoding of bitmap and returns what compress reported; the
     * quality argument 100 has no effect on lossless PNG. Open and write errors are printed and
     * give false, so callers only ever see the boolean.
     */
    public static boolean compressToFile(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        boolean compressed = false;
        try {
            fos = new FileOutputStream(file);
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream again for the case where compress or flush threw before the close
            // inside try was reached.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return compressed;
    }

    /**
     * Fetches cachedUrl through Glide as a local file, then copies that file to the caller's
     * target path before the gallery update and callback.
     */
    public static void saveCachedImage(final Context context, String cachedUrl, final File file, final SaveCallback callback) {
        Observable.just(cachedUrl).map(new Function<String, File>() {
            @Override
            public File apply(String url) throws Exception {
                // downloadToFile blocks this io thread until Glide finishes; a load failure throws
                // here, which skips copyFile and ends in the error consumer.
                File glideFile = downloadToFile(context, url);
                boolean isSuccess = copyFile(glideFile, file);
                if (isSuccess) {
                    return file;
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File savedFile) throws Exception {
                    if (savedFile != null) {
                        FileUtil.updateGallery(context, savedFile);
                        if (callback != null) {
                            callback.onSavedSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSavedFailed();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (callback != null) {
                        callback.onSavedFailed();
                    }
                }
            });
    }

    /**
     * Copies src into dst in 1024-byte chunks, replacing dst's contents. Any exception, such as a
     * missing src, is printed and yields false; both streams are closed in finally.
     */
    private static boolean copyFile(File src, File dst) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            byte buffer[] = new byte[1024];
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread until Glide delivers the local file or fails, which is why it is
     * called only from the io-scheduled map step.
     */
    private static File downloadToFile(Context context, String cachedUrl) throws ExecutionException, InterruptedException {
        return Glide.with(context).asFile().load(cachedUrl).submit().get();
    }

    /**
     * One of these two methods is called on the main thread when a save finishes.
     */
    public interface SaveCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }
}
