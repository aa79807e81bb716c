/*
 * Base row click by position, extended directly or through HistoryItemListener by the cache,
 * collect, history and popup listeners.
 */
package com.zalnenia.client.phone.widget.listener;

public interface onItemClickListener {
    void onItemClick(int position);
}
