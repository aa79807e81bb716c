/*
 * Connects BookView to BookModelImpl and serves as the model's BookLoadCallback. Each load shows
 * the loading indicator, the model reports back to this presenter, and success or error hides the
 * indicator before any result is shown.
 */
package com.zalnenia.client.phone.activity.book.presenter;

import com.zalnenia.client.phone.activity.book.model.BookModelImpl;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

/**
 * 绘本 控制层
 */

public class BookPresenter implements BookLoadCallback {

    private BookView view;
    private final BookModelImpl model;

    public BookPresenter(BookView mView) {
        view = mView;
        model = new BookModelImpl();
    }

    /**
     * This constructor leaves view null, so an instance built this way can only use
     * uploadPlayRecords, which never touches view.
     */
    public BookPresenter() {
        model = new BookModelImpl();
    }

    //请求绘本列表
    public void loadBooks(int ipId, int pageNo, int pageSize) {
        view.showLoading2();
        model.loadBooks(ipId, pageNo, pageSize, this);
    }

    //请求绘本详情（阅读）
    public void loadBookById(int ipId, int id) {
        view.showLoading2();
        model.loadBookById(ipId, id, this);
    }

    //上传绘本播放记录
    public void uploadPlayRecords(String token, List<PlayRecordEntity> playRecords) {
        model.uploadPlayRecords(token, playRecords);
    }

    @Override
    public void onBooksLoaded(List<BookListEntity> books) {
        view.hideLoading2();
        view.showBookList(books);
    }

    @Override
    public void onBookLoaded(BookListEntity book) {
        view.hideLoading2();
        view.showBookDetail(book);
    }

    @Override
    public void onLoadMore() {
        // Load more only clears the model's pending subscriptions; it starts no request itself.
        model.clearDisposables();
    }

    @Override
    public void error() {
        // Hides the indicator so a failed load does not leave it showing; no error message is
        // displayed.
        view.hideLoading2();
    }
}
