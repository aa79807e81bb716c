/*
 * Popup cache-episode callbacks: click, play by URL, download an item, and alreadyTip.
 */
package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.client.phone.entity.GreenDownLoad;

public interface PopCacheEpisodeListener extends onItemClickListener{

    void startPlay(String url);

    void startDownload(GreenDownLoad item);

    void alreadyTip();
}
