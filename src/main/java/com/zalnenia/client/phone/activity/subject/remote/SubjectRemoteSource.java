package com.zalnenia.client.phone.activity.subject.remote;

import com.zalnenia.client.phone.activity.subject.presenter.SubjectLoadCallback;

public interface SubjectRemoteSource {

    /**
     * 获取专题详情数据
     *
     * @param type
     * @param index
     * @param id
     * @param callback
     */
    void loadIpDetail(int type, int index, int id, SubjectLoadCallback callback);

    /**
     * 获取Sss专题详情数据
     *
     * @param index
     * @param callback
     */
    void loadSssIpDetail(int index, SubjectLoadCallback callback);

    /**
     * 获取喜好IP列表的数据
     *
     * @param index
     * @param id
     * @param callback
     */
    void loadHobbyIpList(int index, int id, SubjectLoadCallback callback);

    /**
     * 根据id获取喜好数据
     *
     * @param index
     * @param id
     * @param callback
     */
    void loadHobbyIpById(int index, int id, SubjectLoadCallback callback);

    /**
     * 根据IP id获取打包列表
     *
     * @param ipId
     * @param pkType
     * @param page
     * @param callback
     */
    void loadConPkgList(int ipId, int pkType, int page, SubjectLoadCallback callback);

    /**
     * 获取IP剧集列表
     *
     * @param needMorePage
     * @param ipId
     * @param pkType
     * @param index
     * @param page
     * @param createTime
     * @param callback
     */
    void loadIpDramaList(boolean needMorePage, int ipId, int pkType,
                         int index, int page, String createTime, SubjectLoadCallback callback);

}
