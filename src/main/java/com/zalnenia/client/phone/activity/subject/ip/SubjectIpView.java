/*
 * Callbacks that a subject-IP screen implements to receive drama lists, IP details, hobby lists
 * and single hobbies, and to show or hide its loading indicator.
 */
package com.zalnenia.client.phone.activity.subject.ip;

import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;

import java.util.List;

public interface SubjectIpView {


    /**
     * 剧集列表
     */
    void onDramaListLoaded(List<IpDramaEntity> dramaEntities);

    /**
     * loading显示
     */
    void showLoading2();

    /**
     * loading隐藏
     */
    void hideLoading2();

    /**
     * ip详情信息
     */
    void onIpDetailLoaded(IpDetailEntity ipDetailEntity);

    /**
     * 兴趣列表
     */
    void onHobbyListLoaded(List<HobbyEntity> hobbies);

    /**
     * 兴趣信息
     */
    void onHobbyLoaded(HobbyEntity hobbyEntity);

    /**
     * Receives dramas wrapped in an HttpListResult, whereas onDramaListLoaded takes a bare list.
     */
    void onDramaPageLoaded(HttpListResult<IpDramaEntity> data);


}
