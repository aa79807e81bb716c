package com.zalnenia.client.phone.activity.subject.remote;

import com.zalnenia.client.phone.activity.subject.presenter.SubjectLoadCallback;

public interface SubjectRemoteSource {

    /**
     * 获取专题详情数据
     *
     * @param ipId
     * @param lang
     * @param isEn
     * @param callback
     */
    void loadIpDetail(int ipId, int lang, int isEn, SubjectLoadCallback callback);

    /**
     * 获取Sss专题详情数据
     *
     * @param type
     * @param callback
     */
    void loadSssIpDetail(int type, SubjectLoadCallback callback);

    /**
     * 获取喜好IP列表的数据
     *
     * @param ageId
     * @param lang
     * @param callback
     */
    void loadHobbyIpList(int ageId, int lang, SubjectLoadCallback callback);

    /**
     * 根据id获取喜好数据
     *
     * @param initiationId
     * @param lang
     * @param callback
     */
    void loadHobbyIpById(int initiationId, int lang, SubjectLoadCallback callback);

    /**
     * 根据IP id获取打包列表
     *
     * @param applyAge
     * @param pkgId
     * @param lang
     * @param callback
     */
    void loadConPkgList(int applyAge, int pkgId, int lang, SubjectLoadCallback callback);

    /**
     * 获取IP剧集列表
     *
     * @param isLandFast
     * @param applyAge
     * @param lang
     * @param pageIndex
     * @param pageSize
     * @param initiationId
     * @param callback
     */
    void loadIpDramaList(boolean isLandFast, int applyAge, int lang,
                         int pageIndex, int pageSize, String initiationId, SubjectLoadCallback callback);

}
