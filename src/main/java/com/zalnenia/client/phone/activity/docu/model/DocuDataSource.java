package com.zalnenia.client.phone.activity.docu.model;

import com.zalnenia.client.phone.activity.docu.callback.IpContentListener;

/**
 * 纪录片数据加载适配器
 */
public interface DocuDataSource {

    /**
     * 加载纪录片大区列表.
     * @param callback 回调接口
     */
    void loadDocuTypes(IpContentListener callback);

    /**
     * 请求纪录片视频信息
     * @param type 纪录片类型
     * @param lang 语言
     * @param callback 回调
     */
    void loadDocuVideoInfo(int type,int lang, IpContentListener callback);
}
