package com.zalnenia.client.phone.activity.book.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.book.BookListEntity;

import java.util.List;

/**
 * 请求控制
 */

public interface BookLoadCallback extends onHttpErrorListener {
    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 绘本列表请求成功
     *
     * @param books
     */
    void onBooksLoaded(List<BookListEntity> books);

    /**
     * 绘本详情（阅读）请求成功
     *
     * @param book
     */
    void onBookLoaded(BookListEntity book);
}
