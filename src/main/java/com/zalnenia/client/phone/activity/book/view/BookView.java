package com.zalnenia.client.phone.activity.book.view;

import com.zalnenia.library.bean.book.BookListEntity;

import java.util.List;

/**
 * 绘本页 ui层
 */

public interface BookView {

    /**
     * 绘本列表
     *
     * @param books
     */
    void showBookList(List<BookListEntity> books);

    /**
     * 绘本详情（阅读 ）
     * @param book
     */
    void showBookDetail(BookListEntity book);

    void showLoading2();

    void hideLoading2();
}
