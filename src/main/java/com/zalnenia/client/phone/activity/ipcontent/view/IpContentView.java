/*
 * Display operations the presenter drives: showLoading before each request, then hideLoading
 * before video types or documentary types are shown, or alone on error.
 */
package com.zalnenia.client.phone.activity.ipcontent.view;

import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;

import java.util.List;

public interface IpContentView {

    void showLoading();

    void showVideoTypes(IpContentEntity.VideoTypes videoTypes);

    void showDocuTypes(List<DocuTypeEntity> documentaryTypes);

    void hideLoading();
}
