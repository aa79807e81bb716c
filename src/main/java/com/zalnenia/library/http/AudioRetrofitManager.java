package com.zalnenia.library.http;

import android.content.Context;

import com.zalnenia.library.utils.SPDownloadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads sing and course material in the calling thread and goes on where an earlier download
 * stopped: the written length of each url is kept in SPDownloadUtil, the file is laid out at its
 * full length from the start
 */
public class AudioRetrofitManager {

    //downloads running now, stopped by clearDownload
    private static final Set<Call<ResponseBody>> calls = ConcurrentHashMap.newKeySet();

    private final Context context;
    private final DownLoadApi downLoadApi;

    public interface DownloadCallBack {
        void onProgress(int progress);

        void onCompleted();

        void onError(String msg);
    }

    private AudioRetrofitManager(Context context, String baseUrl) {
        this.context = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance(context))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        downLoadApi = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .build()
                .create(DownLoadApi.class);
    }

    public static AudioRetrofitManager getInstance(Context context, String baseUrl) {
        return new AudioRetrofitManager(context, baseUrl);
    }

    /**
     * Stops the running downloads; what they wrote stays for the next start
     */
    public static void clearDownload() {
        for (Call<ResponseBody> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /**
     * @param start    bytes already written (0 for a new download)
     * @param url      the full address, also the key of the kept length
     * @param dir      folder of the file
     * @param fileName name of the file
     */
    public void downloadFile(long start, String url, String dir, String fileName, DownloadCallBack callBack) {
        Call<ResponseBody> call = downLoadApi.download("bytes=" + start + "-", url);
        calls.add(call);
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                callBack.onError("http " + response.code());
                return;
            }
            // a server that ignores the range sends the whole file again
            long offset = response.code() == 206 ? start : 0;
            long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
            File folder = new File(dir);
            folder.mkdirs();
            SPDownloadUtil progressStore = SPDownloadUtil.getInstance(context);
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(new File(folder, fileName), "rw")) {
                if (offset == 0 && total > 0) {
                    out.setLength(total);
                }
                out.seek(offset);
                byte[] buffer = new byte[8192];
                long written = offset;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    int progress = total > 0 ? (int) (written * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progressStore.save(url, written);
                        callBack.onProgress(progress);
                    }
                }
                progressStore.save(url, written);
            }
            callBack.onCompleted();
        } catch (IOException e) {
            callBack.onError(e.getMessage());
        } finally {
            calls.remove(call);
        }
    }
}
