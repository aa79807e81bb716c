/*
 * Sends picture book requests through the RetrofitManager singleton and turns each untyped reply
 * into a BookLoadCallback call. Each request uses an anonymous ZalneniaObserver. That observer
 * registers its subscription in the inherited disposables, casts the reply to the expected type
 * and passes it to the base onNext before calling the callback; failures go to callback.error().
 * Uploading play records is fire and forget: its reply and its errors reach only the base
 * observer.
 */
package com.zalnenia.client.phone.activity.book.model;

import com.zalnenia.client.phone.activity.book.presenter.BookLoadCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 绘本页 业务实现类
 */

public class BookModelImpl extends BaseController implements BookModel {

    /**
     * Loads one page of books for an ipId. pageNo and pageSize are forwarded unchanged to
     * getPicBook, and their range is not checked here.
     */
    @Override
    public void loadBooks(int ipId, int pageNo, int pageSize, final BookLoadCallback callback) {

        RetrofitManager.getInstance().getPicBook(ipId, pageNo, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                // This cast is unchecked: list elements are not verified here, so a wrong element
                // type surfaces only when the callback reads one as BookListEntity.
                handleBooks((List<BookListEntity>) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered so that clearDisposables, which BookPresenter calls on load more,
                // reaches this request too.
                disposables.add(d);
            }

            public void handleBooks(List<BookListEntity> books) {
                super.onNext(books);
                callback.onBooksLoaded(books);
            }

            //网络请求错误
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    /**
     * Loads a single book by ipId and id; the callback's onBookLoaded receives it for reading.
     */
    @Override
    public void loadBookById(int ipId, int id, final BookLoadCallback callback) {

        RetrofitManager.getInstance().getPicBookById(ipId, id, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                handleBook((BookListEntity) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleBook(BookListEntity book) {
                super.onNext(book);
                callback.onBookLoaded(book);
            }

            //网络请求错误
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    /**
     * Posts the records keyed by a token, while AccountModelImpl passes a userId to the same
     * postPlayRecord. No callback is taken, so the caller never learns the outcome.
     */
    @Override
    public void uploadPlayRecords(String token, List<PlayRecordEntity> playRecords) {

        RetrofitManager.getInstance().postPlayRecord(token, playRecords, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                handleMsgInfo((MsgInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsgInfo(MsgInfo msgInfo) {
                super.onNext(msgInfo);
            }

            //网络请求错误
            @Override
            public void onError(Throwable e) {
                // The error goes only to the base observer; nothing reaches BookPresenter.
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
