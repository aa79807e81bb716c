/*
 * Click and delete callbacks for history rows, both keyed by position.
 */
package com.zalnenia.client.phone.widget.listener;

public interface HistoryCartoonItemListener extends onItemClickListener {

    void onItemDelete(int position);
}
