/*
 * Season callbacks with selection, a finished count per season id, download state events and a
 * progress query.
 */
package com.zalnenia.client.phone.widget.listener;

public interface CacheSeasonV2Listener extends HistoryItemListener {
    int getFinishSize(int seasonId);

    void onDownloading();

    void onStartDownload();

    void onPauseDownload();

    int getDownloadingProgress();
}
