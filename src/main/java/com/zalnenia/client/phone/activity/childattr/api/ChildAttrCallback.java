/*
 * Receives ChildAttrApi outcomes: one method per successful request, the inherited error for
 * failures, and cancel for dropping pending work.
 */
package com.zalnenia.client.phone.activity.childattr.api;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;

import java.util.List;

/**
 * 宝宝属性结果回调
 */
public interface ChildAttrCallback extends onHttpErrorListener {
    /**
     * 获取二级列表结果回调
     */
    void onHobbyTypes(List<HobbyTypeEntity> entities);

    void onChildIps(List<ChildIpEntity> entities);

    void onAttrSaved(MsgInfo entities);
    /**
     * ChildAttrPresenter implements this by calling clearDisposables on its remote source.
     */
    void cancel();
}
