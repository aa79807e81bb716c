/*
 * Downloads one lyric file. Each instance builds its own OkHttpClient using the app's DNS, with a
 * 15 second connect and 60 second read timeout. A Retrofit bound to headUrl then requests endUrl
 * through DownLoadApi. The given observer writes the streamed body and receives the File.
 */
package com.zalnenia.library.http;

import android.content.Context;

import com.zalnenia.library.utils.FileDownLoadObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Downloads a lyric file: headUrl is the address up to the last "/", endUrl the rest
 */
public class LrcRetrofitManager {

    private final DownLoadApi downLoadApi;
    private final String endUrl;

    /**
     * headUrl becomes Retrofit's base url, which must end in "/" or the builder throws
     * IllegalArgumentException.
     */
    private LrcRetrofitManager(Context context, String headUrl, String endUrl) {
        this.endUrl = endUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance(context))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        downLoadApi = new Retrofit.Builder()
                .client(client)
                .baseUrl(headUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownLoadApi.class);
    }

    /**
     * No caching: each call creates a new manager and client, even for the same address.
     */
    public static LrcRetrofitManager getInstance(Context context, String headUrl, String endUrl) {
        return new LrcRetrofitManager(context, headUrl, endUrl);
    }

    /**
     * Saves the file to dir/fileName; the observer gets the progress, then the File or the error
     */
    public void downLoadLrc(final String dir, final String fileName, final FileDownLoadObserver<File> observer) {
        // saveFile is mapped on an io thread before the switch to the main thread. This keeps the
        // blocking file write off the main thread, while onNext and onError arrive there.
        downLoadApi.download(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> observer.saveFile(body, dir, fileName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
