/*
 * Reports a tapped search result with its position and entity.
 */
package com.zalnenia.client.phone.widget.listener;

import com.zalnenia.library.bean.search.SearchDramaEntity;

public interface OnSearchResultListener {

    void onClick(int position, SearchDramaEntity entity);

}
