/*
 * Season row callbacks by position: click, delete, and queries for total and finished counts.
 */
package com.zalnenia.client.phone.widget.listener;

public interface CacheSeasonItemListener extends onItemClickListener{

    void onItemDelete(int position);

    int getTotalSize(int position);

    int getFinishSize(int position);
}
