/*
 * Callback contract for the seven download lifecycle events, which DownloadDispatcher relays to
 * every registered listener; onError also carries an int code.
 */
package com.zalnenia.client.phone.utils.download2;

public interface DownloadListener {
    int STATUS_FAILED = -1;
    int STATUS_CANCELLED = -2;

    void onStart(DownloadEvent event);

    void onProgress(DownloadEvent event);

    void onPause(DownloadEvent event);

    void onFinish(DownloadEvent event);

    void onCancel(DownloadEvent event);

    void onWait(DownloadEvent event);

    void onError(DownloadEvent event, int code);
}
