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
     * @param types
     * @param pageNo
     * @param pageSize
     */
    void loadBooks(int types, int pageNo, int pageSize, BookLoadCallback callback);

    /**
     * 绘本详情 请求
     *
     * @param types
     * @param id
     */
    void loadBookById(int types, int id,  BookLoadCallback callback);

    /**
     * 根据 用户id 上传 播放历史记录
     *
     * @param userId 用户id
     * @param playRecords 播放历史记录
     */
    void uploadPlayRecords(String userId, List<PlayRecordEntity> playRecords);
}
