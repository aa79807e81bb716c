package com.zalnenia.library.http;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * File downloads of the book, lyric and audio managers
 */
interface DownLoadApi {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * @param range e.g. "bytes=1024-" to go on from byte 1024
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}
