/*
 * Callbacks from a cache episode list: delete or start a download by row position, play a URL, add
 * episodes, and pause a given download.
 */
package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.client.phone.entity.GreenDownLoad;

public interface CacheEpisodeItemListener extends onItemClickListener{

    void onItemDelete(int position);

    void startDownload(int position);

    void startPlay(String url);

    void onItemAddEpisode();

    void pauseDownload(GreenDownLoad download);
}
