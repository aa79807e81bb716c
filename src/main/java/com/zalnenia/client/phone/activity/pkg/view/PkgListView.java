/*
 * Operations the package list presenter drives: turning the loading indicator on and off, and
 * showing the list.
 */
package com.zalnenia.client.phone.activity.pkg.view;

import com.zalnenia.library.bean.video.PkgEntity;

import java.util.List;

public interface PkgListView {

    void showLoading2();

    void hideLoading2();

    void showPkgList(List<PkgEntity> list);

}
