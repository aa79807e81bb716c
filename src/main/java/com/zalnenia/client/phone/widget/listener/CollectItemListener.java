/*
 * Collection row callbacks: click, a selection toggle with its position, and a like action by
 * position.
 */
package com.zalnenia.client.phone.widget.listener;

public interface CollectItemListener extends onItemClickListener {

    void onSelect(boolean isSelect, int pos);

    void onMyLike(int pos);
}
