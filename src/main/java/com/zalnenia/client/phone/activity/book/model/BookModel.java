package com.zalnenia.client.phone.activity.book.model;

import com.zalnenia.client.phone.activity.book.presenter.BookLoadCallback;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

/**
 * 绘本页 业务类
 */

public interface BookModel {

    /**
     * 绘本列表 请求
     *
     * @param ipId
     * @param pageNo
     * @param pageSize
     */
    void loadBooks(int ipId, int pageNo, int pageSize, BookLoadCallback callback);

    /**
     * 绘本详情 请求
     *
     * @param ipId
     * @param id
     */
    void loadBookById(int ipId, int id,  BookLoadCallback callback);

    /**
     * 根据 用户token 上传 播放历史记录
     *
     * @param token 用户token
     * @param playRecords 播放历史记录
     */
    void uploadPlayRecords(String token, List<PlayRecordEntity> playRecords);
}
