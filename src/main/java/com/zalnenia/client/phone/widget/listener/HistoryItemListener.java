/*
 * Adds a selection state with its position to the plain row click.
 */
package com.zalnenia.client.phone.widget.listener;

public interface HistoryItemListener extends onItemClickListener{
    void onSelect(boolean isSelect, int pos);
}
