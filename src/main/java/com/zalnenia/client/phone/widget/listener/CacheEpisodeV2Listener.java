/*
 * Episode callbacks keyed by a GreenDownLoad object instead of a position, on top of the
 * history-style selection and click callbacks.
 */
package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.client.phone.entity.GreenDownLoad;

public interface CacheEpisodeV2Listener extends HistoryItemListener {
    void onItemAddEpisode();

    void startPlay(GreenDownLoad download);

    void pauseDownload(GreenDownLoad download);

    void startDownload(GreenDownLoad download);
}
