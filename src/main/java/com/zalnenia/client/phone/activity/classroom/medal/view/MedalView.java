/*
 * Display hooks the presenter drives: loading indicator around each request, then the medal list.
 */
package com.zalnenia.client.phone.activity.classroom.medal.view;

import com.zalnenia.library.bean.classroom.MedalEntity;

import java.util.List;

public interface MedalView {
    void showMedals(List<MedalEntity> list);
    void showLoading();//加载中状态显示
    void hideLoading();
}
